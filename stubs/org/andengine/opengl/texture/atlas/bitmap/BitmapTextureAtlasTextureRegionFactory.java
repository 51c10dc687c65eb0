/* Stand-in for AndEngine (GLES2): no GL, no drawing; only what the game calls. */
package org.andengine.opengl.texture.atlas.bitmap;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.IOException;

import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;

/** Asset paths resolve against the static base path set last. A missing asset throws. */
public class BitmapTextureAtlasTextureRegionFactory {
	private static String sAssetBasePath = "";

	/**
	 * Any path is taken here; AndEngine requires one that ends with a slash or is empty.
	 */
	public static void setAssetBasePath(final String pAssetBasePath) {
		sAssetBasePath = pAssetBasePath;
	}

	public static TextureRegion createFromAsset(final BuildableBitmapTextureAtlas pAtlas, final Context pContext, final String pAssetPath) {
		final int[] size = size(pContext.getAssets(), pAssetPath);
		final TextureRegion region = new TextureRegion(pAtlas, 0, 0, size[0], size[1], sAssetBasePath + pAssetPath);
		pAtlas.addRegion(region);
		return region;
	}

	public static TextureRegion createFromAsset(final BitmapTextureAtlas pAtlas, final Context pContext, final String pAssetPath, final int pX, final int pY) {
		final int[] size = size(pContext.getAssets(), pAssetPath);
		if (pX + size[0] > pAtlas.getWidth() || pY + size[1] > pAtlas.getHeight()) {
			throw new IllegalArgumentException(sAssetBasePath + pAssetPath + " does not fit its atlas");
		}
		// The region is not added to the atlas here, unlike AndEngine, which adds its source to
		// the atlas at the given position.
		return new TextureRegion(pAtlas, pX, pY, size[0], size[1], sAssetBasePath + pAssetPath);
	}

	public static TiledTextureRegion createTiledFromAsset(final BuildableBitmapTextureAtlas pAtlas, final Context pContext, final String pAssetPath, final int pTileColumns, final int pTileRows) {
		return createTiledFromAsset(pAtlas, pContext.getAssets(), pAssetPath, pTileColumns, pTileRows);
	}

	public static TiledTextureRegion createTiledFromAsset(final BuildableBitmapTextureAtlas pAtlas, final AssetManager pAssetManager, final String pAssetPath, final int pTileColumns, final int pTileRows) {
		final int[] size = size(pAssetManager, pAssetPath);
		final TiledTextureRegion region = new TiledTextureRegion(pAtlas, size[0], size[1], pTileColumns, pTileRows, sAssetBasePath + pAssetPath);
		pAtlas.addRegion(region);
		return region;
	}

	private static int[] size(final AssetManager pAssetManager, final String pAssetPath) {
		try {
			return TextureRegion.readPngSize(pAssetManager, sAssetBasePath + pAssetPath);
		} catch (final IOException e) {
			throw new IllegalArgumentException("Cannot open asset " + sAssetBasePath + pAssetPath, e);
		}
	}
}
