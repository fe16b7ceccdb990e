// Stand-in for the 2D engine (org.andengine); it draws nothing.
package org.andengine.opengl.vbo;

/** An opaque token handed to every shape; there are no buffers to manage. */
public class VertexBufferObjectManager {
}
