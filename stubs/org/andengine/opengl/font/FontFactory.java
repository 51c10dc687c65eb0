/* Stand-in for AndEngine (GLES2): no GL, no drawing; only what the game calls. */
package org.andengine.opengl.font;

import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;

import org.andengine.opengl.texture.ITexture;

/** Opens the font asset (a missing one throws) under the static base path. */
public class FontFactory {
	private static String sAssetBasePath = "";

	/**
	 * Any path is taken here; AndEngine throws IllegalStateException unless the path ends with a
	 * slash or is empty.
	 */
	public static void setAssetBasePath(final String pAssetBasePath) {
		sAssetBasePath = pAssetBasePath;
	}

	public static Font createFromAsset(final FontManager pFontManager, final ITexture pTexture, final AssetManager pAssetManager, final String pAssetPath, final float pSize, final boolean pAntiAlias, final int pColor) {
		return createStrokeFromAsset(pFontManager, pTexture, pAssetManager, pAssetPath, pSize, pAntiAlias, pColor, 0, pColor);
	}

	public static Font createStrokeFromAsset(final FontManager pFontManager, final ITexture pTexture, final AssetManager pAssetManager, final String pAssetPath, final float pSize, final boolean pAntiAlias, final int pColor, final float pStrokeWidth, final int pStrokeColor) {
		final String path = sAssetBasePath + pAssetPath;
		try (InputStream in = pAssetManager.open(path)) {
			return new Font(pFontManager, pTexture, path, pSize, pColor, pStrokeWidth, pStrokeColor);
		} catch (final IOException e) {
			throw new IllegalArgumentException("Cannot open font " + path, e);
		}
	}
}
