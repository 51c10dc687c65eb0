/* Stand-in for AndEngine (GLES2): no GL, no drawing; only what the game calls. */
package org.andengine.opengl.texture;

import java.util.HashSet;

public class TextureManager {
	private final HashSet<ITexture> mLoaded = new HashSet<ITexture>();

	public void loadTexture(final ITexture pTexture) { mLoaded.add(pTexture); }
	public void unloadTexture(final ITexture pTexture) { mLoaded.remove(pTexture); }
	public boolean isLoaded(final ITexture pTexture) { return mLoaded.contains(pTexture); }
}
