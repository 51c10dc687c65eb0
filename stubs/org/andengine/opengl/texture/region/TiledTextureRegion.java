/* Stand-in for AndEngine (GLES2): no GL, no drawing; only what the game calls. */
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.ITexture;

/** Columns x rows equal tiles; index runs left to right, then top to bottom. */
public class TiledTextureRegion extends TextureRegion implements ITiledTextureRegion {
	private final int mTileColumns, mTileRows;

	public TiledTextureRegion(final ITexture pTexture, final float pWidth, final float pHeight, final int pTileColumns, final int pTileRows, final String pAssetPath) {
		super(pTexture, 0, 0, pWidth, pHeight, pAssetPath);
		mTileColumns = pTileColumns;
		mTileRows = pTileRows;
	}

	@Override
	public float getWidth() { return mWidth / mTileColumns; }
	@Override
	public float getHeight() { return mHeight / mTileRows; }
	public int getTileCount() { return mTileColumns * mTileRows; }
	public float getTotalWidth() { return mWidth; }
	public float getTotalHeight() { return mHeight; }
}
