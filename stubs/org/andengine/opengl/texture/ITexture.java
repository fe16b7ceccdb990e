// Stand-in for the 2D engine (org.andengine); it draws nothing.
package org.andengine.opengl.texture;

/** A texture that regions are cut from; nothing is uploaded. */
public interface ITexture {
}
