/* Stand-in for AndEngine (GLES2): no GL, no drawing; only what the game calls. */
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.bitmap.AssetBitmapTexture;

public class TextureRegionFactory {
	public static TextureRegion extractFromTexture(final ITexture pTexture) {
		final String path = pTexture instanceof AssetBitmapTexture ? ((AssetBitmapTexture) pTexture).getAssetPath() : null;
		return new TextureRegion(pTexture, 0, 0, pTexture.getWidth(), pTexture.getHeight(), path);
	}
}
