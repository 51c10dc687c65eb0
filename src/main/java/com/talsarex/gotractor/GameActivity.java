/*
 * Starts the game through AndEngine's activity lifecycle. The engine options set a fixed landscape
 * 800 x 480 view on a smooth camera, and ResourcesManager is prepared next. Then the splash scene
 * is created, and a one-shot two second timer builds the menu and loads the game resources. The
 * back key goes to SceneManager's current scene, and showAdAfterLevel shows a loaded interstitial
 * ad on the UI thread.
 */
package com.talsarex.gotractor;

import android.view.KeyEvent;

import com.google.android.gms.ads.InterstitialAd;
import com.talsarex.gotractor.manager.ResourcesManager;
import com.talsarex.gotractor.manager.SceneManager;

import org.andengine.engine.camera.SmoothCamera;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.andengine.entity.scene.Scene;
import org.andengine.ui.activity.BaseGameActivity;

/**
 * The launcher activity: an 800 x 480 smooth camera, the splash, then the menu.
 */
public class GameActivity extends BaseGameActivity {

	public static final int CAMERA_WIDTH = 800;
	public static final int CAMERA_HEIGHT = 480;
	/** Seconds the splash stays before the menu is built. */
	private static final float SPLASH_SECONDS = 2f;
	/** An ad may follow every third completed level. */
	private static final int LEVELS_PER_AD = 3;

	private SmoothCamera camera;
	public InterstitialAd interstitialAd;

	@Override
	public EngineOptions onCreateEngineOptions() {
		// The two 1000 values cap the camera's speed along x and y, and 1f caps its zoom change
		// per second, so moves and zooms are eased.
		camera = new SmoothCamera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT, 1000, 1000, 1f);
		interstitialAd = new InterstitialAd(this);
		return new EngineOptions(true, ScreenOrientation.LANDSCAPE_FIXED, new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT), camera);
	}

	@Override
	public void onCreateResources(OnCreateResourcesCallback pOnCreateResourcesCallback) {
		// This must run before any scene exists, because the BaseScene constructor copies the
		// engine, activity, camera and buffer manager out of ResourcesManager.
		ResourcesManager.prepareManager(mEngine, this, camera, getVertexBufferObjectManager());
		pOnCreateResourcesCallback.onCreateResourcesFinished();
	}

	@Override
	public void onCreateScene(OnCreateSceneCallback pOnCreateSceneCallback) {
		SceneManager.getInstance().createSplashScene(pOnCreateSceneCallback);
	}

	@Override
	public void onPopulateScene(Scene pScene, OnPopulateSceneCallback pOnPopulateSceneCallback) {
		mEngine.registerUpdateHandler(new TimerHandler(SPLASH_SECONDS, new ITimerCallback() {
			public void onTimePassed(final TimerHandler pTimerHandler) {
				// The handler removes itself on its first call, so the menu is built once rather
				// than every two seconds.
				mEngine.unregisterUpdateHandler(pTimerHandler);
				SceneManager.getInstance().createMenuScene();
				ResourcesManager.getInstance().loadGameResources();
			}
		}));
		pOnPopulateSceneCallback.onPopulateSceneFinished();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Returning true consumes back in every scene, so Android does not close the activity
			// and each scene chooses what back does.
			SceneManager.getInstance().getCurrentScene().onBackKeyPressed();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Called once the level complete window has landed, with the count of completed levels.
	 */
	public void showAdAfterLevel(int completedLevels) {
		// With LEVELS_PER_AD at 3, counts 3 and 6 can show an ad while 4 and 5 cannot; a count of
		// 0 also passes.
		if (completedLevels % LEVELS_PER_AD == 0 && interstitialAd.isLoaded()) {
			// InterstitialAd.show must run on the Android main thread, so it is posted there.
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					interstitialAd.show();
				}
			});
		}
	}
}
