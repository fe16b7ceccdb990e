// Stand-in for the 2D engine (org.andengine); it draws nothing.
package org.andengine.entity.primitive;

import org.andengine.entity.shape.Shape;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * A segment placed at (x1, y1); locally it runs from (0,0) to (x2-x1, y2-y1) and turns about its
 * midpoint by default. getX1()..getY2() stay the constructor values whatever the rotation.
 */
public class Line extends Shape {
	private final float mX1, mY1, mX2, mY2;

	public Line(float pX1, float pY1, float pX2, float pY2, VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX1, pY1, (pX2 - pX1) / 2, (pY2 - pY1) / 2);
		mX1 = pX1;
		mY1 = pY1;
		mX2 = pX2;
		mY2 = pY2;
	}

	public float getX1() {
		return mX1;
	}

	public float getY1() {
		return mY1;
	}

	public float getX2() {
		return mX2;
	}

	public float getY2() {
		return mY2;
	}

	@Override
	protected float[] getLocalVertices() {
		return new float[] {0, 0, mX2 - mX1, mY2 - mY1};
	}
}
