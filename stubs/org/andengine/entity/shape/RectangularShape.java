// Stand-in for the 2D engine (org.andengine); it draws nothing.
package org.andengine.entity.shape;

/** A shape whose outline is the quad (0,0)-(width,height); its centres start at the middle. */
public abstract class RectangularShape extends Shape {
	private float mWidth, mHeight;

	public RectangularShape(float pX, float pY, float pWidth, float pHeight) {
		super(pX, pY, pWidth / 2, pHeight / 2);
		mWidth = pWidth;
		mHeight = pHeight;
	}

	public float getWidth() {
		return mWidth;
	}

	public float getHeight() {
		return mHeight;
	}

	/** Does not move the rotation or scale centre. */
	public void setWidth(float pWidth) {
		mWidth = pWidth;
	}

	@Override
	public boolean contains(float pX, float pY) {
		float[] local = convertSceneToLocalCoordinates(pX, pY);
		return local[0] >= 0 && local[0] <= mWidth && local[1] >= 0 && local[1] <= mHeight;
	}

	@Override
	protected float[] getLocalVertices() {
		return new float[] {0, 0, mWidth, 0, mWidth, mHeight, 0, mHeight};
	}
}
