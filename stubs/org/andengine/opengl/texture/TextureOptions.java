// Stand-in for the 2D engine (org.andengine); it draws nothing.
package org.andengine.opengl.texture;

/** Filtering choice; without drawing it has no effect. */
public class TextureOptions {
	public static final TextureOptions BILINEAR = new TextureOptions();
}
