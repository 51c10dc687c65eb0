/* Stand-in for AndEngine (GLES2): no GL, no drawing; only what the game calls. */
package org.andengine.entity.scene.background;

import java.util.ArrayList;

import org.andengine.entity.IEntity;

/** Layers that shift by parallaxValue times their factor; the layer entity keeps its own y. */
public class ParallaxBackground extends Background {
	private final ArrayList<ParallaxEntity> mParallaxEntities = new ArrayList<ParallaxEntity>();
	private float mParallaxValue;

	public ParallaxBackground(final float pRed, final float pGreen, final float pBlue) {
		super(pRed, pGreen, pBlue);
	}

	public void setParallaxValue(final float pParallaxValue) { mParallaxValue = pParallaxValue; }
	public void attachParallaxEntity(final ParallaxEntity pEntity) { mParallaxEntities.add(pEntity); }
	public boolean detachParallaxEntity(final ParallaxEntity pEntity) { return mParallaxEntities.remove(pEntity); }
	public ArrayList<ParallaxEntity> getParallaxEntities() { return mParallaxEntities; }

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		for (final ParallaxEntity layer : mParallaxEntities) {
			final float width = layer.mEntity.getWidth();
			// AndEngine applies this offset only when drawing, repeating the layer across the
			// camera; this stub instead sets it as the entity's x every update.
			final float offset = (mParallaxValue * layer.mParallaxFactor) % width;
			layer.mEntity.setPosition(offset > 0 ? offset - width : offset, layer.mEntity.getY());
		}
	}

	public static class ParallaxEntity {
		final float mParallaxFactor;
		final IEntity mEntity;

		public ParallaxEntity(final float pParallaxFactor, final IEntity pEntity) {
			mParallaxFactor = pParallaxFactor;
			mEntity = pEntity;
		}

		public IEntity getEntity() { return mEntity; }
	}
}
