// Stand-in for the 2D engine (org.andengine); it draws nothing.
package org.andengine.engine.camera;

/** The scene area shown on screen; only its size is used, to turn view pixels into scene units. */
public class Camera {
	private final float mWidth, mHeight;

	/**
	 * pX and pY are dropped here. AndEngine's Camera keeps them as the left and top edges of the
	 * shown area.
	 */
	public Camera(float pX, float pY, float pWidth, float pHeight) {
		mWidth = pWidth;
		mHeight = pHeight;
	}

	public float getWidth() {
		return mWidth;
	}

	public float getHeight() {
		return mHeight;
	}
}
