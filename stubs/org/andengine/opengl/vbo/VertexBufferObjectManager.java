/* Stand-in for AndEngine (GLES2): no GL, no drawing; only what the game calls. */
package org.andengine.opengl.vbo;

/** No vertex buffers exist here; entities only carry the reference. */
public class VertexBufferObjectManager {
}
