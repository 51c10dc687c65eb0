/* Stand-in for AndEngine (GLES2): no GL, no drawing; only what the game calls. */
package org.andengine.opengl.texture.region;

import android.content.res.AssetManager;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.andengine.opengl.texture.ITexture;

/** A rectangle of a texture; a region of an asset has the pixel size of its PNG. */
public class TextureRegion implements ITextureRegion {
	private final ITexture mTexture;
	private final String mAssetPath;
	protected final float mWidth, mHeight;
	private float mTextureX, mTextureY;

	public TextureRegion(final ITexture pTexture, final float pTextureX, final float pTextureY, final float pWidth, final float pHeight, final String pAssetPath) {
		mTexture = pTexture;
		mTextureX = pTextureX;
		mTextureY = pTextureY;
		mWidth = pWidth;
		mHeight = pHeight;
		mAssetPath = pAssetPath;
	}

	public float getWidth() { return mWidth; }
	public float getHeight() { return mHeight; }
	public String getAssetPath() { return mAssetPath; }
	public ITexture getTexture() { return mTexture; }
	public float getTextureX() { return mTextureX; }
	public float getTextureY() { return mTextureY; }

	public void setTexturePosition(final float pTextureX, final float pTextureY) {
		mTextureX = pTextureX;
		mTextureY = pTextureY;
	}

	/** Width and height from the IHDR chunk; a missing or non-PNG asset throws. */
	public static int[] readPngSize(final AssetManager pAssetManager, final String pAssetPath) throws IOException {
		try (InputStream in = pAssetManager.open(pAssetPath)) {
			final DataInputStream data = new DataInputStream(in);
			final byte[] head = new byte[16];
			data.readFully(head);
			if ((head[1] != 'P' || head[2] != 'N' || head[3] != 'G') || head[12] != 'I') {
				throw new IOException("Not a PNG: " + pAssetPath);
			}
			return new int[] { data.readInt(), data.readInt() };
		}
	}
}
