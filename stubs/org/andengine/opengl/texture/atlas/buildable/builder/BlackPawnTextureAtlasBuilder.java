/* Stand-in for AndEngine (GLES2): no GL, no drawing; only what the game calls. */
package org.andengine.opengl.texture.atlas.buildable.builder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * Packs regions, widest first, into free rectangles split after each placement. Each region gets
 * padding on every side and spacing from its neighbours; border keeps clear of the atlas edge.
 */
public class BlackPawnTextureAtlasBuilder<T extends TextureRegion, A extends ITexture> implements ITextureAtlasBuilder<T, A> {
	private final int mBorder, mSpacing, mPadding;

	public BlackPawnTextureAtlasBuilder(final int pBorderSpacing, final int pSourceSpacing, final int pSourcePadding) {
		mBorder = pBorderSpacing;
		mSpacing = pSourceSpacing;
		mPadding = pSourcePadding;
	}

	@Override
	public void build(final A pAtlas, final List<T> pRegions) throws TextureAtlasBuilderException {
		final ArrayList<T> sorted = new ArrayList<T>(pRegions);
		Collections.sort(sorted, new Comparator<T>() {
			@Override
			public int compare(final T a, final T b) {
				final int byWidth = Float.compare(fullWidth(b), fullWidth(a));
				return byWidth != 0 ? byWidth : Float.compare(fullHeight(b), fullHeight(a));
			}
		});
		final ArrayList<float[]> free = new ArrayList<float[]>();
		free.add(new float[] { mBorder, mBorder, pAtlas.getWidth() - 2 * mBorder, pAtlas.getHeight() - 2 * mBorder });
		// Placements may differ from AndEngine, which inserts each source into a binary tree of
		// split rectangles and takes the first that fits, not the free rectangle of least height.
		for (final T region : sorted) {
			final float w = fullWidth(region) + 2 * mPadding + mSpacing, h = fullHeight(region) + 2 * mPadding + mSpacing;
			float[] slot = null;
			for (final float[] f : free) {
				if (w <= f[2] + mSpacing && h <= f[3] + mSpacing && (slot == null || f[3] < slot[3])) {
					slot = f;
				}
			}
			if (slot == null) {
				throw new TextureAtlasBuilderException("No room for " + region.getAssetPath());
			}
			free.remove(slot);
			region.setTexturePosition(slot[0] + mPadding, slot[1] + mPadding);
			free.add(new float[] { slot[0] + w, slot[1], slot[2] - w, h });
			free.add(new float[] { slot[0], slot[1] + h, slot[2], slot[3] - h });
		}
	}

	private static float fullWidth(final TextureRegion pRegion) {
		return pRegion instanceof TiledTextureRegion ? ((TiledTextureRegion) pRegion).getTotalWidth() : pRegion.getWidth();
	}

	private static float fullHeight(final TextureRegion pRegion) {
		return pRegion instanceof TiledTextureRegion ? ((TiledTextureRegion) pRegion).getTotalHeight() : pRegion.getHeight();
	}
}
