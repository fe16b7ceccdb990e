// Stand-in for the 2D engine (org.andengine); it draws nothing.
package org.andengine.entity.primitive;

import org.andengine.entity.shape.RectangularShape;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.color.Color;

public class Rectangle extends RectangularShape {
	public Rectangle(float pX, float pY, float pWidth, float pHeight, VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pWidth, pHeight);
	}

	/** Takes the colour's alpha; the Color object is not kept. Red, green and blue are not drawn. */
	public void setColor(Color pColor) {
		setAlpha(pColor.getAlpha());
	}

	public void setColor(float pRed, float pGreen, float pBlue, float pAlpha) {
		setAlpha(pAlpha);
	}
}
