/*
 * Builds the level-selection window for the SPRING world. The base window gets a fixed position
 * and size, then the constructor sets the inherited level count, menu slot, grid and saved
 * progress before creating the level boxes.
 */
package com.talsarex.gotractor.menu;

import android.app.Activity;

import com.talsarex.gotractor.base.BaseLevelSecectorWindow;
import com.talsarex.gotractor.manager.LevelSaver;

import org.andengine.engine.camera.SmoothCamera;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class SpringSelectorWindow extends BaseLevelSecectorWindow {
	
	private static final float INITIAL_X = 38f;
	private static final float INITIAL_Y = -470f;
	private static final float WINDOW_WIDTH = 780f;
	private static final float WINDOW_HEIGHT = 460f;
	private static final int PADDING_START_X = 27;
	private static final int PADDING_START_Y = 85;
	
	public SpringSelectorWindow(
			VertexBufferObjectManager pVertexBufferObjectManager, SmoothCamera mCamera, Scene mScene, Activity mActivity)
	{
		super(INITIAL_X, INITIAL_Y, WINDOW_WIDTH, WINDOW_HEIGHT, pVertexBufferObjectManager, mCamera, mScene, mActivity);
		
		// SPRING has 15 levels in the enum and takes menuIndex 0, the lowest of the four selector
		// windows.
		levels = WORLD_NAME.SPRING.getLevels();
		menuIndex = 0;
		
		// 5 columns by 3 rows make 15 slots, so SPRING's 15 levels fit on a single page.
		columnsPerScreen = 5;
		rowsPerScreen = 3;
		animationStartY = INITIAL_Y;
		levelPages = 1;
		
		setWorldLevelsPath("/gd/nowe/lvl");
		maxLevelReached = LevelSaver.getInstance().getlevelReached(WORLD_NAME.SPRING);
		createLevelBoxes(WORLD_NAME.SPRING, PADDING_START_X, PADDING_START_Y, 15, 30);

	}

}
