package com.talsarex.gotractor.base;

import com.badlogic.gdx.physics.box2d.Body;
import com.talsarex.gotractor.manager.LevelSaver;
import com.talsarex.gotractor.manager.ResourcesManager;
import com.talsarex.gotractor.manager.SceneManager;
import com.talsarex.gotractor.objects.LevelCompleteWindow;
import com.talsarex.gotractor.scene.GameScene;
import com.talsarex.gotractor.scene.WorldSelector2;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * The sprite of a tractor. Its update runs after the physics step, so it is where the level
 * ends: a raised shouldGameOver becomes the game over, and passing the flag completes the level.
 */
public abstract class BaseTractor extends Sprite {

	/** Smoke origin, in pixels from the sprite's top left. */
	public Point particlePoint;
	/** Hitch points for a trailer and for a cage, in metres from the body centre. */
	public Point zaczepPrzyczepyPoint;
	public Point zaczepKlatkiPoint;

	private final GameScene gameScene;
	private boolean soundEnabled = true;
	private boolean levelEnded = false;

	public BaseTractor(float pX, float pY, ITextureRegion pTextureRegion, VertexBufferObjectManager vbom, GameScene scene) {
		super(pX, pY, pTextureRegion, vbom);
		this.gameScene = scene;
	}

	public abstract Body getBody();

	public abstract void setTrailerBody(Body mTrailer);

	public abstract Body getTrailerBody();

	public abstract void pauseSound();

	public abstract void resumeSound();

	public boolean isSoundEnabled() {
		return soundEnabled;
	}

	public void setSoundEnabled(boolean soundEnabled) {
		this.soundEnabled = soundEnabled;
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		if (levelEnded) {
			return;
		}
		if (gameScene.shouldGameOver) {
			gameScene.shouldGameOver = false;
			levelEnded = true;
			gameScene.createGameOver();
		} else if (getX() > GameScene.getFlagPositionX()) {
			levelEnded = true;
			completeLevel();
		}
	}

	private void completeLevel() {
		GameScene.timerText.stop();
		int time = GameScene.timerText.getMilliSecondsAll();
		LevelCompleteWindow.StarsType stars = gameScene.calculateStarsType(time);
		boolean worldUnlocked = LevelSaver.getInstance().saveLevelData(time, stars, WorldSelector2.getCurrentWorld(), SceneManager.getInstance().getLevelId());

		LevelCompleteWindow window = new LevelCompleteWindow(ResourcesManager.getInstance().vbom);
		gameScene.saveEntity(window);
		window.display(stars, worldUnlocked);

		// The pedals, the bodies and the sound stop as in GameScene.createGameOver.
		HUD hud = ResourcesManager.getInstance().camera.getHUD();
		for (int tag = 3; tag <= 4; tag++) {
			hud.unregisterTouchArea((Sprite) hud.getChildByTag(tag));
			hud.getChildByTag(tag).setIgnoreUpdate(true);
		}
		gameScene.deactivateBodies();
		pauseSound();
		setSoundEnabled(false);
	}

}
