/* Stand-in for AndEngine (GLES2): no GL, no drawing; only what the game calls. */
package org.andengine.opengl.texture.bitmap;

import android.content.res.AssetManager;

import java.io.IOException;

import org.andengine.opengl.texture.Texture;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.region.TextureRegion;

/** A texture of one PNG asset, sized from the PNG header. */
public class AssetBitmapTexture extends Texture {
	private final String mAssetPath;

	public AssetBitmapTexture(final TextureManager pTextureManager, final AssetManager pAssetManager, final String pAssetPath, final TextureOptions pTextureOptions) throws IOException {
		super(pTextureManager, 0, 0);
		final int[] size = TextureRegion.readPngSize(pAssetManager, pAssetPath);
		mWidth = size[0];
		mHeight = size[1];
		mAssetPath = pAssetPath;
	}

	public String getAssetPath() { return mAssetPath; }
}
