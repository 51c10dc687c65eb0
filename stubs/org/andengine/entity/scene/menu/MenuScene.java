/* Stand-in for AndEngine (GLES2): no GL, no drawing; only what the game calls. */
package org.andengine.entity.scene.menu;

import java.util.ArrayList;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.scene.IOnAreaTouchListener;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.input.touch.TouchEvent;

/** Down or move on an item selects it; release on the selected item calls the listener. */
public class MenuScene extends Scene implements IOnAreaTouchListener, IOnSceneTouchListener {
	private final Camera mCamera;
	private final ArrayList<IMenuItem> mMenuItems = new ArrayList<IMenuItem>();
	private IOnMenuItemClickListener mOnMenuItemClickListener;
	private IMenuItem mSelectedMenuItem;

	public MenuScene(final Camera pCamera) {
		mCamera = pCamera;
		setOnAreaTouchListener(this);
		setOnSceneTouchListener(this);
	}

	public void addMenuItem(final IMenuItem pMenuItem) {
		mMenuItems.add(pMenuItem);
		attachChild(pMenuItem);
		registerTouchArea(pMenuItem);
	}

	public void setOnMenuItemClickListener(final IOnMenuItemClickListener pListener) { mOnMenuItemClickListener = pListener; }

	/** Centres the items in a column on the camera. */
	public void buildAnimations() {
		// AndEngine hands the items to the scene's menu animator, which places and can animate
		// them; this stub places them at once, stacked with no spacing.
		float height = 0;
		for (final IMenuItem item : mMenuItems) {
			height += item.getHeight();
		}
		float y = (mCamera.getHeight() - height) / 2;
		for (final IMenuItem item : mMenuItems) {
			item.setPosition((mCamera.getWidth() - item.getWidth()) / 2, y);
			y += item.getHeight();
		}
	}

	@Override
	public boolean onAreaTouched(final TouchEvent pEvent, final ITouchArea pTouchArea, final float pLocalX, final float pLocalY) {
		if (!(pTouchArea instanceof IMenuItem)) {
			return false;
		}
		final IMenuItem item = (IMenuItem) pTouchArea;
		if (pEvent.isActionDown() || pEvent.isActionMove()) {
			select(item);
		} else if (pEvent.isActionUp()) {
			// AndEngine calls the click listener on release over any item; this stub calls it only
			// for the item the last down or move selected.
			final boolean clicked = mSelectedMenuItem == item && mOnMenuItemClickListener != null;
			select(null);
			return !clicked || mOnMenuItemClickListener.onMenuItemClicked(this, item, pLocalX, pLocalY);
		} else {
			select(null);
		}
		return true;
	}

	@Override
	public boolean onSceneTouchEvent(final Scene pScene, final TouchEvent pEvent) {
		select(null);
		return false;
	}

	private void select(final IMenuItem pMenuItem) {
		if (mSelectedMenuItem != null && mSelectedMenuItem != pMenuItem) {
			mSelectedMenuItem.onUnselected();
		}
		if (pMenuItem != null && mSelectedMenuItem != pMenuItem) {
			pMenuItem.onSelected();
		}
		mSelectedMenuItem = pMenuItem;
	}

	public interface IOnMenuItemClickListener {
		boolean onMenuItemClicked(MenuScene pMenuScene, IMenuItem pMenuItem, float pMenuItemLocalX, float pMenuItemLocalY);
	}
}
