// Stand-in for the 2D engine (org.andengine); it draws nothing.
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.ITexture;

/** A part of a texture, of the size of the image placed there. */
public class TextureRegion implements ITextureRegion {
	private final ITexture mTexture;
	private final float mWidth, mHeight;

	/**
	 * Takes no x and y, unlike AndEngine's constructor.
	 */
	public TextureRegion(ITexture pTexture, float pWidth, float pHeight) {
		mTexture = pTexture;
		mWidth = pWidth;
		mHeight = pHeight;
	}

	public float getWidth() {
		return mWidth;
	}

	public float getHeight() {
		return mHeight;
	}

	public ITexture getTexture() {
		return mTexture;
	}
}
