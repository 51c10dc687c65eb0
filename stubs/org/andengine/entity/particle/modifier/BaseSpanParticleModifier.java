/* Stand-in for AndEngine (GLES2): no GL, no drawing; only what the game calls. */
package org.andengine.entity.particle.modifier;

import org.andengine.entity.IEntity;
import org.andengine.entity.particle.Particle;

/** Moves one value from a start to an end while the particle's life time is in the span. */
public abstract class BaseSpanParticleModifier<T extends IEntity> implements IParticleModifier<T> {
	private final float mFromTime, mToTime, mFromValue, mToValue;

	public BaseSpanParticleModifier(final float pFromTime, final float pToTime, final float pFromValue, final float pToValue) {
		mFromTime = pFromTime;
		mToTime = pToTime;
		mFromValue = pFromValue;
		mToValue = pToValue;
	}

	protected abstract void onSetValue(T pEntity, float pValue);

	@Override
	public void onInitializeParticle(final Particle<T> pParticle) {
		onSetValue(pParticle.getEntity(), mFromValue);
	}

	@Override
	public void onUpdateParticle(final Particle<T> pParticle) {
		final float time = pParticle.getLifeTime();
		if (time >= mFromTime && time <= mToTime) {
			onSetValue(pParticle.getEntity(), mFromValue + (mToValue - mFromValue) * (time - mFromTime) / (mToTime - mFromTime));
		}
	}
}
