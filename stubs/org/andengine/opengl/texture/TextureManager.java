// Stand-in for the 2D engine (org.andengine); it draws nothing.
package org.andengine.opengl.texture;

/** Only passed around; there is no GPU to manage textures on. */
public class TextureManager {
}
