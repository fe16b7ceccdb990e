// Stand-in for the 2D engine (org.andengine); it draws nothing.
package org.andengine.opengl.texture.atlas.bitmap;

import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;

/** A texture of a given size that image regions are placed on. */
public class BitmapTextureAtlas implements ITexture {
	private final int mWidth, mHeight;

	/**
	 * The manager and options are ignored, while AndEngine keeps both.
	 */
	public BitmapTextureAtlas(TextureManager pTextureManager, int pWidth, int pHeight, TextureOptions pTextureOptions) {
		mWidth = pWidth;
		mHeight = pHeight;
	}

	public int getWidth() {
		return mWidth;
	}

	public int getHeight() {
		return mHeight;
	}

	/** Nothing to upload: no drawing. */
	public void load() {
	}
}
