/*
 * Shows the splash sprite centred on the 800 x 480 camera. The scene has no sound and ignores
 * back, so those overrides are empty.
 */
package com.talsarex.gotractor.scene;

import com.talsarex.gotractor.GameActivity;
import com.talsarex.gotractor.base.BaseScene;
import com.talsarex.gotractor.manager.SceneManager;

import org.andengine.entity.sprite.Sprite;

/**
 * The splash picture, centred on the camera, shown while the menu loads.
 */
public class SplashScene extends BaseScene {

	private Sprite splash;

	public SplashScene() {
		splash = new Sprite(0, 0, resourcesManager.splash_region, vbom);
		splash.setPosition((GameActivity.CAMERA_WIDTH - splash.getWidth()) / 2f, (GameActivity.CAMERA_HEIGHT - splash.getHeight()) / 2f);
		attachChild(splash);
	}

	@Override
	public void onBackKeyPressed() {

	}

	@Override
	public SceneManager.SceneType getSceneType() {
		return SceneManager.SceneType.SCENE_SPLASH;
	}

	@Override
	public void disposeScene() {
		// The sprite is detached and disposed first, then the scene detaches and disposes itself,
		// so this instance must not be used again.
		splash.detachSelf();
		splash.dispose();
		this.detachSelf();
		this.dispose();
	}

	@Override
	public void pauseMusicAndSounds() {

	}

	@Override
	public void resumeMusicAndSounds() {

	}
}
