package com.talsarex.gotractor.scene;

import com.talsarex.gotractor.GameActivity;
import com.talsarex.gotractor.base.BaseScene;
import com.talsarex.gotractor.manager.SceneManager;

import org.andengine.entity.scene.background.Background;
import org.andengine.entity.text.Text;

/**
 * Shown while the menu or a level loads: "Loading..." in the menu font on black.
 */
public class LoadingScene extends BaseScene {

	public LoadingScene() {
		setBackground(new Background(0, 0, 0));
		Text loading = new Text(0, 0, resourcesManager.font_menu, "Loading...", vbom);
		loading.setPosition((GameActivity.CAMERA_WIDTH - loading.getWidth()) / 2f, (GameActivity.CAMERA_HEIGHT - loading.getHeight()) / 2f);
		attachChild(loading);
	}

	@Override
	public void onBackKeyPressed() {
		// Back does nothing while loading.
	}

	@Override
	public SceneManager.SceneType getSceneType() {
		return SceneManager.SceneType.SCENE_LOADING;
	}

	@Override
	public void disposeScene() {

	}

	@Override
	public void pauseMusicAndSounds() {

	}

	@Override
	public void resumeMusicAndSounds() {

	}
}
