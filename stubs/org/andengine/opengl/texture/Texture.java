/* Stand-in for AndEngine (GLES2): no GL, no drawing; only what the game calls. */
package org.andengine.opengl.texture;

/** Size and loaded state; load and unload go through the texture manager. */
public class Texture implements ITexture {
	protected final TextureManager mTextureManager;
	protected int mWidth, mHeight;

	public Texture(final TextureManager pTextureManager, final int pWidth, final int pHeight) {
		mTextureManager = pTextureManager;
		mWidth = pWidth;
		mHeight = pHeight;
	}

	public int getWidth() { return mWidth; }
	public int getHeight() { return mHeight; }
	public void load() { mTextureManager.loadTexture(this); }
	public void unload() { mTextureManager.unloadTexture(this); }
	public boolean isLoadedToHardware() { return mTextureManager.isLoaded(this); }
}
