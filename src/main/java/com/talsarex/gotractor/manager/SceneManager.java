/*
 * Singleton that owns the game's scenes, switches the engine between them and tracks the current
 * level number. The expected order is createSplashScene, then createMenuScene, which loads menu
 * resources, builds the menu and loading scenes and disposes the splash. loadGameScene and
 * loadMenuScene need that loading scene: both show it first and do the texture loading in a timer
 * callback on a later engine update. increaseLevelId advances levelId and may move WorldSelector2
 * on to the next world.
 */
package com.talsarex.gotractor.manager;

import com.talsarex.gotractor.base.BaseScene;
import com.talsarex.gotractor.menu.WORLD_NAME;
import com.talsarex.gotractor.scene.GameScene;
import com.talsarex.gotractor.scene.LoadingScene;
import com.talsarex.gotractor.scene.MainMenuScene;
import com.talsarex.gotractor.scene.SplashScene;
import com.talsarex.gotractor.scene.WorldSelector2;

import org.andengine.engine.Engine;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.ui.IGameInterface;

public class SceneManager
{
	private static final SceneManager INSTANCE = new SceneManager();

	private SceneType currentSceneType = SceneType.SCENE_SPLASH;
	public boolean canMusic = true;

	private BaseScene splashScene;
	private BaseScene menuScene;
	private BaseScene gameScene;
	private BaseScene loadingScene;
	private BaseScene worldScene;

	/**
	 * Read once when the class is initialised, so ResourcesManager's engine must be set before
	 * SceneManager is first used.
	 */
	private Engine engine = ResourcesManager.getInstance().engine;
	private BaseScene currentScene;
	private int levelId = 1;
	private int cameraMove = 0;

	public enum SceneType
	{
		SCENE_SPLASH, SCENE_MENU, SCENE_GAME, SCENE_LOADING, SCENE_WORLD
	}

	public void setScene(BaseScene scene)
	{
		engine.setScene(scene);
		currentScene = scene;
		// The type comes from the scene itself, so getCurrentSceneType follows whichever scene was
		// last set here.
		currentSceneType = scene.getSceneType();
	}

	public void setScene(SceneType sceneType)
	{
		// SCENE_WORLD has no case and falls to default, leaving the current scene unchanged; the
		// world selector is shown through createWorldSelectorScene instead.
		switch (sceneType)
		{
		case SCENE_MENU:
			setScene(menuScene);
			break;
		case SCENE_GAME:
			setScene(gameScene);
			break;
		case SCENE_SPLASH:
			setScene(splashScene);
			break;
		case SCENE_LOADING:
			setScene(loadingScene);
			break;
		default:
			break;
		}
	}

	public void createMenuScene()
	{
		ResourcesManager.getInstance().loadMenuResources();
		menuScene = new MainMenuScene();
		loadingScene = new LoadingScene();
		getInstance().setScene(menuScene);
		menuScene.resumeMusicAndSounds();
		// Runs after the menu is set, so the splash is no longer the engine's scene when it is
		// disposed.
		disposeSplashScene();
	}

	public void loadMenuScene(final Engine mEngine)
	{
		// Returning to the menu resets the level to 1.
		levelId = 1;
		setScene(loadingScene);
		mEngine.registerUpdateHandler(new TimerHandler(0.1f, new ITimerCallback()
		{
			public void onTimePassed(final TimerHandler pTimerHandler)
			{
				// Removing the handler at once makes the 0.1 s timer fire only once.
				mEngine.unregisterUpdateHandler(pTimerHandler);
				ResourcesManager.getInstance().loadMenuTextures();
				setScene(menuScene);
				// Menu music starts only when canMusic allows it, the music exists and it is not
				// already playing.
				if (getInstance().canMusic && ResourcesManager.getInstance().music_menu != null)
					if (!ResourcesManager.getInstance().music_menu.isPlaying())
					{
						ResourcesManager.getInstance().music_menu.play();
					}
				mEngine.unregisterUpdateHandler(pTimerHandler);
			}
		}));
	}

	public void createWorldSelectorScene()
	{
		worldScene = new WorldSelector2();
		setScene(worldScene);
	}

	public void createSplashScene(IGameInterface.OnCreateSceneCallback pOnCreateSceneCallback)
	{
		ResourcesManager.getInstance().loadSplashScreen();
		splashScene = new SplashScene();
		// The engine's scene is not set here: the callback hands the splash over, and
		// currentSceneType keeps its initial SCENE_SPLASH.
		currentScene = splashScene;
		pOnCreateSceneCallback.onCreateSceneFinished(splashScene);
	}

	private void disposeSplashScene()
	{
		ResourcesManager.getInstance().unloadSplashScreen();
		splashScene.disposeScene();
		splashScene = null;
	}

	public void loadGameScene(final Engine mEngine, boolean retry)
	{
		setScene(loadingScene);
		// A retry skips unloading menu textures and pausing menu music, which the first load from
		// the menu has already done.
		if (!retry)
		{
			ResourcesManager.getInstance().unloadMenuTextures();
			menuScene.pauseMusicAndSounds();
		}
		mEngine.registerUpdateHandler(new TimerHandler(0.5f, new ITimerCallback()
		{
			public void onTimePassed(final TimerHandler pTimerHandler)
			{
				mEngine.unregisterUpdateHandler(pTimerHandler);
				// Parallax regions are set for the current world before the game textures load,
				// and a fresh GameScene is built on every load.
				ResourcesManager.getInstance().setCurrentParallaxRegions(WorldSelector2.getCurrentWorld());
				ResourcesManager.getInstance().loadGameTextures();
				gameScene = null;

				gameScene = new GameScene();
				setScene(gameScene);
				mEngine.unregisterUpdateHandler(pTimerHandler);
			}
		}));
	}

	public void gameLoopTest()
	{
		// Rebuilds the game scene at once, without the loading scene or the timer that
		// loadGameScene uses.
		gameScene.disposeScene();

		ResourcesManager.getInstance().setCurrentParallaxRegions(WorldSelector2.getCurrentWorld());
		ResourcesManager.getInstance().loadGameTextures();
		gameScene = new GameScene();
		setScene(gameScene);
	}

	public static SceneManager getInstance()
	{
		return INSTANCE;
	}

	public SceneType getCurrentSceneType()
	{
		return currentSceneType;
	}

	public BaseScene getCurrentScene()
	{
		return currentScene;
	}

	public int getCameraMove()
	{
		return cameraMove;
	}

	public void setCameraMove(int cameraMove)
	{
		this.cameraMove = cameraMove;
	}

	public int getLevelId()
	{
		return levelId;
	}

	public void setLevelId(int levelId)
	{
		this.levelId = levelId;
	}

	public void increaseLevelId()
	{
		WORLD_NAME current_world = WorldSelector2.getCurrentWorld();
		// Moves to the next world only after that world's final level, e.g. levelId 10 in a
		// 10-level world that is not last becomes level 1 of the next world. On the last world it
		// keeps counting past the final level.
		if (levelId != current_world.getLevels() || current_world.isLast())
		{
			levelId++;
		} else 
		{
			WORLD_NAME next_world = WorldSelector2.getNextWorld(current_world);
			WorldSelector2.setCurrentWorld(next_world);
			levelId = 1;
		}
	}
}
