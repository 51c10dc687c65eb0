/*
 * Shows a game-over panel with a go-to-menu button and a retry button on the camera HUD. display
 * places the panel, drops it in with an animation and registers both buttons as touch areas. A
 * press plays a short scale pulse on that button. When the pulse ends, the current scene is
 * disposed and either the menu or a new game scene is loaded. A static flag records whether a
 * panel has been shown.
 */
package com.talsarex.gotractor.objects;

import com.talsarex.gotractor.GameActivity;
import com.talsarex.gotractor.manager.ResourcesManager;
import com.talsarex.gotractor.manager.SceneManager;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.ease.EaseBounceOut;

public class GameOverWindow extends Sprite {
	
	private Sprite retry_btn;
	private Sprite go_to_menu_btn;
	
	/**
	 * Static, so all instances share it: the constructor clears it, display sets it, and isShown
	 * and resetShowFlag reach it without an instance.
	 */
	private static boolean showFlag;
	
	/**
	 * The first accepted press clears it, so each panel handles at most one button press.
	 */
	private boolean canClick = true;
	
	public GameOverWindow(VertexBufferObjectManager pSpriteVertexBufferObject) {
		super(0, 0, 
				ResourcesManager.getInstance().gameover_window_region,
				pSpriteVertexBufferObject);
		showFlag = false;
		setZIndex(4);
		attachButtons(pSpriteVertexBufferObject);
	}
	
	private void attachButtons(VertexBufferObjectManager pSpriteVertexBufferObject) {
		// Button coordinates are relative to the panel, because both buttons are attached as its
		// children.
		go_to_menu_btn = new Sprite(
				60.5f,
				154, 
				ResourcesManager.getInstance().go_to_menu_region,
				pSpriteVertexBufferObject) 
		{
			// Down and move events both count, so sliding a finger onto the button also presses
			// it. The event is consumed, returning true, even after canClick has gone false.
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if(canClick && (pSceneTouchEvent.isActionDown() || pSceneTouchEvent.isActionMove()))
				{
					canClick = false;
					final ScaleModifier modifier = new ScaleModifier(0.05f, 1f, 1.14f);
					modifier.addModifierListener(new IModifier.IModifierListener<IEntity>() {
								@Override
								public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) 
								{
									// Here registerEntityModifier resolves to the button's own
									// method, so the button, not the panel, shrinks back from 1.14
									// to 1.
									ScaleModifier m = new ScaleModifier(0.05f, 1.14f, 1f);
							 		registerEntityModifier(m);
									SceneManager.getInstance().getCurrentScene().disposeScene();
									SceneManager.getInstance().loadMenuScene(ResourcesManager.getInstance().engine);
								}
								@Override
								public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
								}
						});
			 		registerEntityModifier(modifier);
				}
				return true;
			};
		};
		
		retry_btn = new Sprite(
				306.5f, 
				154, 
				ResourcesManager.getInstance().play_again_region,
				pSpriteVertexBufferObject) 
		{
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if(canClick && (pSceneTouchEvent.isActionDown() || pSceneTouchEvent.isActionMove()))
				{
					canClick = false;
					final ScaleModifier modifier = new ScaleModifier(0.05f, 1f, 1.14f);
					modifier.addModifierListener(new IModifier.IModifierListener<IEntity>() {
								@Override
								public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
								}
								@Override
								public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) 
								{
									ScaleModifier m = new ScaleModifier(0.05f, 1.14f, 1f);
							 		registerEntityModifier(m);
							 		// As with the menu button, the current scene is disposed
							 		// before the next one is loaded.
							 		SceneManager.getInstance().getCurrentScene().disposeScene();
									SceneManager.getInstance().loadGameScene(ResourcesManager.getInstance().engine, true);
								}
						});
			 		registerEntityModifier(modifier);
				}
				return true;
			};
		};
		
		attachChild(go_to_menu_btn);
		attachChild(retry_btn);
	}
	
	public void display()
	{
		showFlag = true;
		// The panel starts centred horizontally and 500 px above its final, vertically centred
		// spot; the bounce-out move then drops it into place over 0.4 s.
		setPosition(GameActivity.CAMERA_WIDTH/2f - getWidth()/2, GameActivity.CAMERA_HEIGHT/2f - getHeight()/2-500f);
		registerEntityModifier(new MoveYModifier(0.4f, getY(), GameActivity.CAMERA_HEIGHT/2f - getHeight()/2, EaseBounceOut.getInstance()));
		
		final HUD hud = ResourcesManager.getInstance().camera.getHUD();
		hud.attachChild(this);
		// This is the only place the buttons are registered as HUD touch areas.
		hud.registerTouchArea(go_to_menu_btn);
		hud.registerTouchArea(retry_btn);
	}
	
	public static boolean isShown()
	{
		return showFlag;
	}
	
	public static void resetShowFlag()
	{
		showFlag = false;
	}
}
