package com.talsarex.gotractor.base;

import android.app.Activity;

import com.talsarex.gotractor.manager.LevelSaver;
import com.talsarex.gotractor.manager.ResourcesManager;
import com.talsarex.gotractor.manager.SceneManager;
import com.talsarex.gotractor.menu.WORLD_NAME;
import com.talsarex.gotractor.scene.GameScene;

import org.andengine.engine.camera.SmoothCamera;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.modifier.ease.EaseBounceOut;

/**
 * The level window of one world. It waits above the screen at animationStartY; show() drops it
 * onto the screen and hide() lifts it back. Subclasses set the fields, then call
 * createLevelBoxes.
 */
public abstract class BaseLevelSecectorWindow extends Sprite {

	/** Tiles of levelBoxesRegion: open, done with one, two or three stars, locked, pressed. */
	public static final int TILE_OPEN = 0, TILE_LOCKED = 4, TILE_PRESSED = 5;
	private static final float ANIMATION_SECONDS = 0.3f;

	protected int levels;
	protected int menuIndex;
	protected int columnsPerScreen;
	protected int rowsPerScreen;
	protected float animationStartY;
	protected int levelPages;
	/** The first level not yet completed; 0 while the world is locked. */
	protected int maxLevelReached;

	protected final VertexBufferObjectManager vbom;
	protected final SmoothCamera camera;
	protected final Scene scene;
	protected final Activity activity;
	private String worldLevelsPath;
	private boolean shown = false;

	public BaseLevelSecectorWindow(float pX, float pY, float pWidth, float pHeight, VertexBufferObjectManager pVertexBufferObjectManager, SmoothCamera mCamera, Scene mScene, Activity mActivity) {
		super(pX, pY, pWidth, pHeight, ResourcesManager.getInstance().window_levels_region, pVertexBufferObjectManager);
		this.vbom = pVertexBufferObjectManager;
		this.camera = mCamera;
		this.scene = mScene;
		this.activity = mActivity;
	}

	public void setWorldLevelsPath(String path) {
		this.worldLevelsPath = path;
	}

	/**
	 * One box a level, columnsPerScreen x rowsPerScreen a page, pages side by side. A box shows
	 * the level's number and a tile for its state: locked beyond maxLevelReached, open at it, and
	 * its stars below it.
	 */
	protected void createLevelBoxes(final WORLD_NAME world, int paddingX, int paddingY, int spacingX, int spacingY) {
		final ResourcesManager resourcesManager = ResourcesManager.getInstance();
		final float boxWidth = resourcesManager.levelBoxesRegion.getWidth();
		final float boxHeight = resourcesManager.levelBoxesRegion.getHeight();
		final int perPage = columnsPerScreen * rowsPerScreen;
		for (int i = 0; i < levels; i++) {
			final int level = i + 1;
			float x = paddingX + (i % columnsPerScreen) * (boxWidth + spacingX) + (i / perPage) * getWidth();
			float y = paddingY + ((i % perPage) / columnsPerScreen) * (boxHeight + spacingY);
			final int stateTile = level > maxLevelReached ? TILE_LOCKED
					: level == maxLevelReached ? TILE_OPEN
					: LevelSaver.getInstance().getLevelStarsType(world, level).getId() / 10;
			TiledSprite box = new TiledSprite(x, y, resourcesManager.levelBoxesRegion, vbom) {
				@Override
				public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
					if (!shown || stateTile == TILE_LOCKED) {
						return false;
					}
					if (pSceneTouchEvent.isActionDown()) {
						setCurrentTileIndex(TILE_PRESSED);
					} else if (pSceneTouchEvent.isActionUp() || pSceneTouchEvent.isActionCancel()) {
						setCurrentTileIndex(stateTile);
						if (pSceneTouchEvent.isActionUp() && contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY())) {
							GameScene.setLevelsPath(worldLevelsPath);
							SceneManager.getInstance().setLevelId(level);
							SceneManager.getInstance().getCurrentScene().disposeScene();
							SceneManager.getInstance().loadGameScene(resourcesManager.engine, false);
						}
					}
					return true;
				}
			};
			box.setCurrentTileIndex(stateTile);
			Text number = new Text(0, 0, resourcesManager.font_menu, String.valueOf(level), vbom);
			number.setPosition((boxWidth - number.getWidth()) / 2f, (boxHeight - number.getHeight()) / 2f);
			box.attachChild(number);
			attachChild(box);
			scene.registerTouchArea(box);
		}
	}

	/** Drops the window from animationStartY onto the middle of the screen. */
	public void show() {
		shown = true;
		clearEntityModifiers();
		registerEntityModifier(new MoveYModifier(ANIMATION_SECONDS, getY(), (camera.getHeight() - getHeight()) / 2f, EaseBounceOut.getInstance()));
	}

	public void hide() {
		shown = false;
		clearEntityModifiers();
		registerEntityModifier(new MoveYModifier(ANIMATION_SECONDS, getY(), animationStartY));
	}

	public boolean isShown() {
		return shown;
	}

	public int getMenuIndex() {
		return menuIndex;
	}
}
