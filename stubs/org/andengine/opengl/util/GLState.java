/* Stand-in for AndEngine (GLES2): no GL, no drawing; only what the game calls. */
package org.andengine.opengl.util;

public class GLState {
	private boolean mDither;

	public void enableDither() { mDither = true; }
	public boolean isDitherEnabled() { return mDither; }
}
