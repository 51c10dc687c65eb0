/* Stand-in for AndEngine (GLES2): no GL, no drawing; only what the game calls. */
package org.andengine.input.touch.detector;

import org.andengine.input.touch.TouchEvent;

/** After a move beyond the trigger distance, reports each further move as a scroll distance. */
public class ScrollDetector {
	private static final float TRIGGER_SCROLL_MINIMUM_DISTANCE = 10;
	private final IScrollDetectorListener mListener;
	private float mLastX, mLastY;
	private boolean mTriggering;

	public ScrollDetector(final IScrollDetectorListener pListener) {
		mListener = pListener;
	}

	/**
	 * Moves of every pointer count here, unlike AndEngine, which follows only the pointer that
	 * went down and ignores the others.
	 */
	public boolean onTouchEvent(final TouchEvent pEvent) {
		final float x = pEvent.getX(), y = pEvent.getY();
		if (pEvent.isActionDown()) {
			mTriggering = false;
		} else if (pEvent.isActionMove()) {
			final float dx = x - mLastX, dy = y - mLastY;
			if (mTriggering) {
				mListener.onScroll(this, pEvent.getPointerID(), dx, dy);
			} else if (Math.abs(dx) > TRIGGER_SCROLL_MINIMUM_DISTANCE || Math.abs(dy) > TRIGGER_SCROLL_MINIMUM_DISTANCE) {
				mTriggering = true;
				mListener.onScrollStarted(this, pEvent.getPointerID(), dx, dy);
			} else {
				return true;
			}
		} else if (mTriggering) {
			mTriggering = false;
			mListener.onScrollFinished(this, pEvent.getPointerID(), x - mLastX, y - mLastY);
		}
		mLastX = x;
		mLastY = y;
		return true;
	}

	public interface IScrollDetectorListener {
		void onScrollStarted(ScrollDetector pScollDetector, int pPointerID, float pDistanceX, float pDistanceY);

		void onScroll(ScrollDetector pScollDetector, int pPointerID, float pDistanceX, float pDistanceY);

		void onScrollFinished(ScrollDetector pScollDetector, int pPointerID, float pDistanceX, float pDistanceY);
	}
}
