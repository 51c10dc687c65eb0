/* Stand-in for AndEngine (GLES2): no GL, no drawing; only what the game calls. */
package org.andengine.entity.scene;

import android.util.SparseArray;

import java.util.ArrayList;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.background.Background;
import org.andengine.input.touch.TouchEvent;

/**
 * A root entity. A child scene updates after this one and gets touches first; then the touch
 * areas that contain the point (in registration order, or reversed front to back), then the
 * scene touch listener. Areas and the listener can be bound to a pointer on down (and areas on
 * move), so the rest of that gesture goes to them.
 */
public class Scene extends Entity {
	private Scene mChildScene, mParentScene;
	private Background mBackground;
	private boolean mBackgroundEnabled = true, mFrontToBack;
	private boolean mAreaBindingOnDown, mAreaBindingOnMove, mListenerBindingOnDown;
	private final ArrayList<ITouchArea> mTouchAreas = new ArrayList<ITouchArea>();
	private final SparseArray<ITouchArea> mAreaBindings = new SparseArray<ITouchArea>();
	private final SparseArray<Boolean> mListenerBindings = new SparseArray<Boolean>();
	private IOnSceneTouchListener mOnSceneTouchListener;
	private IOnAreaTouchListener mOnAreaTouchListener;

	public Scene() {
		super(0, 0);
	}

	public void setBackground(final Background pBackground) { mBackground = pBackground; }
	public Background getBackground() { return mBackground; }
	public void setBackgroundEnabled(final boolean pEnabled) { mBackgroundEnabled = pEnabled; }
	public boolean isBackgroundEnabled() { return mBackgroundEnabled; }
	public Scene getChildScene() { return mChildScene; }
	public Scene getParentScene() { return mParentScene; }

	/**
	 * Only the one-argument form exists here; AndEngine also has a form that makes the child scene
	 * modal, which pauses the parent's update and stops unhandled touches reaching the parent's
	 * areas and listener.
	 */
	public void setChildScene(final Scene pChildScene) {
		if (mChildScene != null) {
			mChildScene.mParentScene = null;
		}
		mChildScene = pChildScene;
		if (pChildScene != null) {
			pChildScene.mParentScene = this;
		}
	}

	public void clearChildScene() { setChildScene(null); }
	public void registerTouchArea(final ITouchArea pArea) { mTouchAreas.add(pArea); }
	public boolean unregisterTouchArea(final ITouchArea pArea) { return mTouchAreas.remove(pArea); }
	public ArrayList<ITouchArea> getTouchAreas() { return mTouchAreas; }
	public void setOnSceneTouchListener(final IOnSceneTouchListener pListener) { mOnSceneTouchListener = pListener; }
	public void setOnAreaTouchListener(final IOnAreaTouchListener pListener) { mOnAreaTouchListener = pListener; }
	public void setTouchAreaBindingOnActionDownEnabled(final boolean pEnabled) { mAreaBindingOnDown = pEnabled; }
	public void setTouchAreaBindingOnActionMoveEnabled(final boolean pEnabled) { mAreaBindingOnMove = pEnabled; }
	public void setOnSceneTouchListenerBindingOnActionDownEnabled(final boolean pEnabled) { mListenerBindingOnDown = pEnabled; }
	public void setOnAreaTouchTraversalFrontToBack() { mFrontToBack = true; }
	public void setOnAreaTouchTraversalBackToFront() { mFrontToBack = false; }

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		if (mBackground != null && mBackgroundEnabled) {
			mBackground.onUpdate(pSecondsElapsed);
		}
		super.onManagedUpdate(pSecondsElapsed);
		if (mChildScene != null) {
			mChildScene.onUpdate(pSecondsElapsed);
		}
	}

	public boolean onSceneTouchEvent(final TouchEvent pEvent) {
		final int id = pEvent.getPointerID();
		final boolean ends = pEvent.isActionUp() || pEvent.isActionCancel();
		// Unlike AndEngine, where a bound scene listener that returns false lets the event go on
		// to bound areas, the child scene and the areas, this stub returns the listener's answer
		// at once.
		if (!pEvent.isActionDown() && mListenerBindings.get(id) != null) {
			if (ends) {
				mListenerBindings.remove(id);
			}
			return mOnSceneTouchListener != null && mOnSceneTouchListener.onSceneTouchEvent(this, pEvent);
		}
		final ITouchArea bound = pEvent.isActionDown() ? null : mAreaBindings.get(id);
		if (bound != null) {
			if (ends) {
				mAreaBindings.remove(id);
			}
			if (onAreaTouchEvent(pEvent, bound)) {
				return true;
			}
		}
		if (mChildScene != null && mChildScene.onSceneTouchEvent(pEvent)) {
			return true;
		}
		final ArrayList<ITouchArea> areas = new ArrayList<ITouchArea>(mTouchAreas);
		for (int i = 0; i < areas.size(); i++) {
			final ITouchArea area = areas.get(mFrontToBack ? areas.size() - 1 - i : i);
			if (area != bound && area.contains(pEvent.getX(), pEvent.getY()) && onAreaTouchEvent(pEvent, area)) {
				if ((mAreaBindingOnDown && pEvent.isActionDown()) || (mAreaBindingOnMove && pEvent.isActionMove())) {
					mAreaBindings.put(id, area);
				}
				return true;
			}
		}
		if (mOnSceneTouchListener != null && mOnSceneTouchListener.onSceneTouchEvent(this, pEvent)) {
			if (mListenerBindingOnDown && pEvent.isActionDown()) {
				mListenerBindings.put(id, Boolean.TRUE);
			}
			return true;
		}
		return false;
	}

	private boolean onAreaTouchEvent(final TouchEvent pEvent, final ITouchArea pArea) {
		final float[] local = pArea.convertSceneToLocalCoordinates(pEvent.getX(), pEvent.getY());
		return pArea.onAreaTouched(pEvent, local[0], local[1])
				|| (mOnAreaTouchListener != null && mOnAreaTouchListener.onAreaTouched(pEvent, pArea, local[0], local[1]));
	}
}
