/* Stand-in for AndEngine (GLES2): no GL, no drawing; only what the game calls. */
package org.andengine.opengl.texture.atlas.bitmap;

import java.util.ArrayList;

import org.andengine.opengl.texture.Texture;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder.TextureAtlasBuilderException;
import org.andengine.opengl.texture.region.TextureRegion;

/** Collects regions; build places them (they have no position before), then load may follow. */
public class BuildableBitmapTextureAtlas extends Texture {
	private final ArrayList<TextureRegion> mRegions = new ArrayList<TextureRegion>();
	private boolean mBuilt;

	public BuildableBitmapTextureAtlas(final TextureManager pTextureManager, final int pWidth, final int pHeight, final TextureOptions pTextureOptions) {
		super(pTextureManager, pWidth, pHeight);
	}

	public void addRegion(final TextureRegion pRegion) {
		mRegions.add(pRegion);
		mBuilt = false;
	}

	public void build(final ITextureAtlasBuilder<TextureRegion, BuildableBitmapTextureAtlas> pBuilder) throws TextureAtlasBuilderException {
		pBuilder.build(this, mRegions);
		mBuilt = true;
	}

	public boolean isBuilt() { return mBuilt; }

	@Override
	public void load() {
		if (!mBuilt) {
			throw new IllegalStateException("Load before build");
		}
		super.load();
	}
}
