// Stand-in for the 2D engine (org.andengine); it draws nothing.
package org.andengine.opengl.texture.atlas.bitmap;

import android.content.Context;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TextureRegion;

/** Makes regions the size of asset images; the images are measured, not decoded. */
public class BitmapTextureAtlasTextureRegionFactory {
	// Set and read from the loader thread as well as the main thread.
	private static volatile String sAssetBasePath = "";

	/** The folder that asset paths are relative to: empty, or ending with "/". */
	public static void setAssetBasePath(String pAssetBasePath) {
		if (!pAssetBasePath.endsWith("/") && pAssetBasePath.length() > 0) {
			throw new IllegalArgumentException("pAssetBasePath must end with '/' or be empty");
		}
		sAssetBasePath = pAssetBasePath;
	}

	/** A region at (pTextureX, pTextureY) of the atlas, as wide and high as the asset image. */
	public static ITextureRegion createFromAsset(BitmapTextureAtlas pBitmapTextureAtlas, Context pContext, String pAssetPath, int pTextureX, int pTextureY) {
		String path = sAssetBasePath + pAssetPath;
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		try (InputStream in = pContext.getAssets().open(path)) {
			BitmapFactory.decodeStream(in, null, options);
		} catch (IOException e) {
			throw new IllegalArgumentException("Cannot read asset " + path, e);
		}
		int width = options.outWidth, height = options.outHeight;
		if (width <= 0 || height <= 0) {
			throw new IllegalArgumentException("Not an image: " + path);
		}
		if (pTextureX < 0 || pTextureY < 0 || pTextureX + width > pBitmapTextureAtlas.getWidth() || pTextureY + height > pBitmapTextureAtlas.getHeight()) {
			throw new IllegalArgumentException(path + " (" + width + "x" + height + " at " + pTextureX + "," + pTextureY + ") does not fit in the atlas");
		}
		// The region keeps no atlas position, while AndEngine's records pTextureX and pTextureY
		// and puts the image there.
		return new TextureRegion(pBitmapTextureAtlas, width, height);
	}
}
