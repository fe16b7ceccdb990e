// Stand-in for the 2D engine (org.andengine); it draws nothing.
package org.andengine.opengl.texture.region;

/** A row of frames (tiles); as a region it measures like its current tile. */
public interface ITiledTextureRegion extends ITextureRegion {
	ITextureRegion getTextureRegion(int pTileIndex);

	int getTileCount();
}
