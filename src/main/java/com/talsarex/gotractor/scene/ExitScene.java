/*
 * Shows a quit-confirmation dialog: a dialog sprite carries an accept button and a decline button
 * as children, and this scene registers both as touch areas. Lifting a finger on accept ends the
 * process; lifting on decline makes the menu's `menuChildScene` the current scene's child scene
 * again, replacing whatever child it had.
 */
package com.talsarex.gotractor.scene;

import com.talsarex.gotractor.base.BaseScene;
import com.talsarex.gotractor.manager.SceneManager;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.util.GLState;

public class ExitScene extends BaseScene{

	private Sprite dialog;
	private Sprite accept_btn, decline_btn;
	private MainMenuScene mainMenuScene;

	public ExitScene(MainMenuScene menuScene) {
		this.mainMenuScene = menuScene;
		
		// Dithering is turned on before every draw of the dialog; the buttons inherit its position
		// because they are attached to it.
		dialog = new Sprite(107.5f, 47.5f, resourcesManager.exit_region, vbom){
			@Override
			protected void preDraw(GLState pGLState, Camera pCamera) {
				super.preDraw(pGLState, pCamera);
				pGLState.enableDither();
			}
		};
		
		// With no background, the scene underneath stays visible around the dialog.
		this.setBackgroundEnabled(false);

		
		accept_btn = new Sprite(77f, 254f, resourcesManager.accept_region, vbom){
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if(pSceneTouchEvent.isActionUp()){
					// Acts on release rather than press, so a touch that starts here does nothing
					// until lifted.
					System.exit(0);
				}
				// Returning false leaves the touch unconsumed.
				return false;
			}
		};
	
		
		decline_btn = new Sprite(395f, 254f, resourcesManager.decline_region, vbom){
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if(pSceneTouchEvent.isActionUp()){
					
					// The child-scene swap is posted to the engine's update thread instead of
					// being done inside the touch callback.
					resourcesManager.engine.runOnUpdateThread(new Runnable() {
						@Override
						public void run() {
							SceneManager.getInstance().getCurrentScene().setChildScene(mainMenuScene.menuChildScene);
							
						}
					});
					
				}
				return false;
			}
		};
		
		

		// Without registration here, `onAreaTouched` of either button is never called.
		registerTouchArea(accept_btn);
		registerTouchArea(decline_btn);

		dialog.attachChild(accept_btn);
		dialog.attachChild(decline_btn);
		
		this.attachChild(dialog);
	}

	@Override
	public void onBackKeyPressed() {

	}

	@Override
	public SceneManager.SceneType getSceneType() {
		return SceneManager.SceneType.SCENE_MENU;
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
