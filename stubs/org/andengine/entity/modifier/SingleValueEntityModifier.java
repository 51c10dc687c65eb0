/* Stand-in for AndEngine (GLES2): no GL, no drawing; only what the game calls. */
package org.andengine.entity.modifier;

import java.util.ArrayList;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.ease.EaseLinear;
import org.andengine.util.modifier.ease.IEaseFunction;

/** Moves one value from a start to an end over a duration; listeners hear start and finish. */
public abstract class SingleValueEntityModifier implements IEntityModifier {
	private final float mDuration, mFromValue, mToValue;
	private final IEaseFunction mEaseFunction;
	private final ArrayList<IModifierListener<IEntity>> mListeners = new ArrayList<IModifierListener<IEntity>>();
	private float mSecondsElapsed;
	private boolean mStarted, mFinished;

	public SingleValueEntityModifier(final float pDuration, final float pFromValue, final float pToValue, final IEaseFunction pEaseFunction) {
		mDuration = pDuration;
		mFromValue = pFromValue;
		mToValue = pToValue;
		mEaseFunction = pEaseFunction == null ? EaseLinear.getInstance() : pEaseFunction;
	}

	protected abstract void onSetValue(IEntity pEntity, float pValue);

	public boolean isFinished() { return mFinished; }
	public void addModifierListener(final IModifierListener<IEntity> pListener) { mListeners.add(pListener); }

	/**
	 * Returns nothing here; AndEngine's modifier onUpdate returns the seconds it used, so leftover
	 * time can pass on to what runs next.
	 */
	public void onUpdate(final float pSecondsElapsed, final IEntity pEntity) {
		if (mFinished) {
			return;
		}
		if (!mStarted) {
			mStarted = true;
			for (final IModifierListener<IEntity> listener : mListeners) {
				listener.onModifierStarted(this, pEntity);
			}
		}
		mSecondsElapsed = Math.min(mDuration, mSecondsElapsed + pSecondsElapsed);
		final float percentage = mSecondsElapsed >= mDuration ? 1 : mEaseFunction.getPercentage(mSecondsElapsed, mDuration);
		onSetValue(pEntity, mFromValue + (mToValue - mFromValue) * percentage);
		if (mSecondsElapsed >= mDuration) {
			mFinished = true;
			for (final IModifierListener<IEntity> listener : mListeners) {
				listener.onModifierFinished(this, pEntity);
			}
		}
	}
}
