// Stand-in for the 2D engine (org.andengine); it draws nothing.
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.ITexture;

/** Frames in argument order. Its current tile is always tile 0, so it measures like tile 0. */
public class TiledTextureRegion implements ITiledTextureRegion {
	private final ITexture mTexture;
	private final ITextureRegion[] mTextureRegions;

	/** All regions must be on pTexture. */
	public TiledTextureRegion(ITexture pTexture, ITextureRegion... pTextureRegions) {
		this(pTexture, true, pTextureRegions);
	}

	/** With the check off, the frames may come from several textures. */
	public TiledTextureRegion(ITexture pTexture, boolean pPerformSameTextureSanityCheck, ITextureRegion... pTextureRegions) {
		if (pPerformSameTextureSanityCheck) {
			for (ITextureRegion region : pTextureRegions) {
				if (region.getTexture() != pTexture) {
					throw new IllegalArgumentException("All regions must be on the same texture");
				}
			}
		}
		mTexture = pTexture;
		mTextureRegions = pTextureRegions;
	}

	public ITextureRegion getTextureRegion(int pTileIndex) {
		return mTextureRegions[pTileIndex];
	}

	public int getTileCount() {
		return mTextureRegions.length;
	}

	public float getWidth() {
		return mTextureRegions[0].getWidth();
	}

	public float getHeight() {
		return mTextureRegions[0].getHeight();
	}

	public ITexture getTexture() {
		return mTexture;
	}
}
