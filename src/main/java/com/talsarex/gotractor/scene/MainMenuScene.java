/*
 * Builds the game's main menu: a background sprite, then a `MenuScene` child holding three scaling
 * items and a sound toggle. Menu clicks are dispatched by item ID to the world selector, a store
 * search or an About dialog, with Android UI work posted to the UI thread. The back key may show
 * an interstitial ad, then attaches an `ExitScene` as child scene after a 0.1 s timer; that exit
 * scene is created on first use and kept. Music resume and pause both depend on `SceneManager`'s
 * `canMusic` flag, which the sound toggle flips.
 */
package com.talsarex.gotractor.scene;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.talsarex.gotractor.GameActivity;
import com.talsarex.gotractor.R;
import com.talsarex.gotractor.base.BaseScene;
import com.talsarex.gotractor.manager.SceneManager;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.entity.scene.menu.item.SpriteMenuItem;
import org.andengine.entity.scene.menu.item.decorator.ScaleMenuItemDecorator;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.util.GLState;

public class MainMenuScene extends BaseScene implements MenuScene.IOnMenuItemClickListener{

	private Sprite bgSprite;


	/**
	 * These IDs are given to the `SpriteMenuItem`s in `createMenuChildScene` and matched in
	 * `onMenuItemClicked`, so both places must stay in step.
	 */
	private final int MENU_PLAY = 0;

	private final int MENU_MORE = 1;

	private final int MENU_ABOUT = 2;


	/**
	 * Public so `ExitScene`'s decline button can reattach it as the child scene.
	 */
	public MenuScene menuChildScene;

	/**
	 * Null until the first back press, then reused on every later one.
	 */
	private ExitScene exitScene;
	
	/**
	 * Set inside the UI-thread runnable right after the ad is shown; once true, back presses skip
	 * the ad.
	 */
	private boolean exitAdDisplayed=false;

	/**
	 * The background is attached before the menu child scene is set, so the menu draws over it.
	 */
	public MainMenuScene(){
		createBackground();
		createMenuChildScene();
	}

	@Override
	public void onBackKeyPressed() {
		// The two branches differ only in whether the exit scene still has to be constructed.
		if( exitScene == null ){

			// The ad is shown only when it has not yet been shown, the activity holds an ad object
			// and that ad reports it is loaded; `show()` runs on the Android UI thread.
			if( !exitAdDisplayed && ((GameActivity)activity).interstitialAd!=null )
				if( ((GameActivity)activity).interstitialAd.isLoaded() ){

					activity.runOnUiThread(new Runnable() {

						@Override
						public void run() {
							((GameActivity)activity).interstitialAd.show();
							exitAdDisplayed = true;
						}
					});
				}

			// The exit scene is built and attached 0.1 s later, from a timer handler on this
			// scene, whether or not the ad was shown.
			registerUpdateHandler(new TimerHandler(0.1f, new ITimerCallback() {

				@Override
				public void onTimePassed(TimerHandler pTimerHandler) {

					// Passing this scene lets the exit dialog restore `menuChildScene` on decline.
					exitScene = new ExitScene(MainMenuScene.this);

					setChildScene(exitScene);
				}
			}));
		}else {
			// Same ad check as the first branch.
			if( !exitAdDisplayed && ((GameActivity)activity).interstitialAd!=null )
				if( ((GameActivity)activity).interstitialAd.isLoaded() ){

					activity.runOnUiThread(new Runnable() {

						@Override
						public void run() {
							((GameActivity)activity).interstitialAd.show();
							exitAdDisplayed = true;
						}
					});
				}
			
			
			registerUpdateHandler(new TimerHandler(0.1f, new ITimerCallback() {

				@Override
				public void onTimePassed(TimerHandler pTimerHandler) {
					setChildScene(exitScene);
				}
			}));
		}
	}

	@Override
	public SceneManager.SceneType getSceneType() {
		return SceneManager.SceneType.SCENE_MENU;
	}

	@Override
	public void resumeMusicAndSounds() {

		// Nothing happens when music is disabled or the menu music is not loaded; an already
		// playing track is left alone rather than restarted.
		if(SceneManager.getInstance().canMusic && resourcesManager.music_menu!=null){

			if( !resourcesManager.music_menu.isPlaying() ){
				resourcesManager.music_menu.play();
			}
		}
	}

	@Override
	public void pauseMusicAndSounds() {

		if(SceneManager.getInstance().canMusic  && resourcesManager.music_menu!=null){

			// Pausing and then seeking to 0 means the next `resumeMusicAndSounds` starts the track
			// from the beginning.
			if( resourcesManager.music_menu.isPlaying() ){
				resourcesManager.music_menu.pause();
				resourcesManager.music_menu.seekTo(0);
			}
		}
	}

	@Override
	public void disposeScene() {

	}

	@Override
	public boolean onMenuItemClicked(MenuScene pMenuScene, IMenuItem pMenuItem,	float pMenuItemLocalX, float pMenuItemLocalY) {
		// Stays true for the three known IDs; any other ID falls to `default` and returns false.
		boolean keyWasHandled=true;

		switch (pMenuItem.getID()) {

		case MENU_PLAY:

			SceneManager.getInstance().createWorldSelectorScene();

			break;

		case MENU_MORE:

			// The store app is tried first; if no activity handles that URI,
			// `ActivityNotFoundException` triggers the web-page fallback.
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {

					//start activity by market:// url Intent
					try {
						activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:ExampleDev")));
					} catch (ActivityNotFoundException anfe) {
						//start activity by https:// url Intent
						activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/search?q=pub:ExampleDev")));
					}				}
			});

			break;

		case MENU_ABOUT:
			createInfoAlert();
			break; 

		default:
			keyWasHandled = false;
		}


		return keyWasHandled;
	}


	private void createBackground(){

		
		// On every update, if the camera centre has moved from (400, 240), it is set straight back
		// there.
		bgSprite = new Sprite(0,0, resourcesManager.menu_background_region, vbom){
			@Override
			protected void onManagedUpdate(float pSecondsElapsed) {
				super.onManagedUpdate(pSecondsElapsed);
				// keep the camera centred on the menu
				if(
						camera.getCenterX()!=400 ||
						camera.getCenterY()!=240 ){
						
					camera.setCenterDirect(400, 240);
				}
			}
			@Override
			protected void preDraw(GLState pGLState, Camera pCamera) {
				super.preDraw(pGLState, pCamera);
				pGLState.enableDither();
			}

		};

		this.attachChild(bgSprite);
	

	}

	private void createMenuChildScene(){


		// The menu scene shares the scene's camera.
		menuChildScene = new MenuScene(camera);
		menuChildScene.setPosition(0, 0);

		// Each item is wrapped so it scales to 1.2 while selected and back to 1 otherwise.
		final IMenuItem playMenuItem = new ScaleMenuItemDecorator(new SpriteMenuItem(MENU_PLAY, resourcesManager.play_region, vbom), 1.2f, 1);
		final IMenuItem moreGamesMenuItem = new ScaleMenuItemDecorator(new SpriteMenuItem(MENU_MORE, resourcesManager.more_region, vbom), 1.2f, 1);
		final IMenuItem aboutMenuItem = new ScaleMenuItemDecorator(new SpriteMenuItem(MENU_ABOUT, resourcesManager.about_region, vbom), 1.2f, 1);


		menuChildScene.addMenuItem(playMenuItem);
		menuChildScene.addMenuItem(moreGamesMenuItem);
		menuChildScene.addMenuItem(aboutMenuItem);


		// The explicit positions below are applied after `buildAnimations`, so they override the
		// animator's layout.
		menuChildScene.buildAnimations();

		menuChildScene.setBackgroundEnabled(false);

		playMenuItem.setPosition(135.852f, 94.437f);
		moreGamesMenuItem.setPosition(135.852f, 234.437f);
		aboutMenuItem.setPosition(135.852f, 368.443f);

		
		menuChildScene.setOnMenuItemClickListener(this);

		
		// The tile index doubles as the sound state: on a touch-down, tile 0 turns music off,
		// pauses it and shows tile 1; tile 1 turns music on, plays it and shows tile 0. Returning
		// true consumes every touch, including moves and releases.
		final AnimatedSprite sound_btn = new AnimatedSprite(272.197f, 366.056f, resourcesManager.sound_anim_region, vbom){
			@Override
			public boolean onAreaTouched(
					TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, 
					float pTouchAreaLocalY) {

				if(pSceneTouchEvent.isActionDown()){

					if( getCurrentTileIndex() == 0 ){
						SceneManager.getInstance().canMusic=false;

						if(resourcesManager.music_menu!=null && resourcesManager.music_menu.isPlaying()){
							resourcesManager.music_menu.pause();	
						}

						this.setCurrentTileIndex(1);
					}
					else{
						SceneManager.getInstance().canMusic=true;
						if(resourcesManager.music_menu!=null && !resourcesManager.music_menu.isPlaying()){
							resourcesManager.music_menu.play();	
						}

						this.setCurrentTileIndex(0);
					}
				}
				return true;
			};
		};
		menuChildScene.attachChild(sound_btn);

		// Registered on the menu child scene, so it receives touches only while that scene is
		// attached.
		menuChildScene.registerTouchArea(sound_btn);

		setChildScene(menuChildScene);

	}

	private void createInfoAlert(){

		// The `AlertDialog` is built and shown on the UI thread; because it is cancelable, back or
		// an outside tap also closes it, and the close button's listener does nothing beyond the
		// default dismissal.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {

				AlertDialog.Builder builder = new AlertDialog.Builder(activity);
				builder.setTitle("About");
				builder.setIcon(R.drawable.small_ico);
				builder.setMessage(R.string.info_alert);
				builder.setCancelable(true);
				builder.setPositiveButton("close", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialogInterface, int i) {

					}
				});



				AlertDialog alert = builder.create();

				alert.show();

			}
		});
	}

}
