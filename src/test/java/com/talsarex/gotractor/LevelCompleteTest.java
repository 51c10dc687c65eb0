/*
 * Holds gas in SPRING level 1 until the level complete window shows. It then checks that the
 * earned stars match calculateStarsType for the run's time, and that LevelSaver records the level
 * reached, best time, stars type and stars collected. After menu returns to the main menu, the
 * star thresholds are set by reflection to pin calculateStarsType's rule at its borders.
 */
package com.talsarex.gotractor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.talsarex.gotractor.manager.LevelSaver;
import com.talsarex.gotractor.manager.ResourcesManager;
import com.talsarex.gotractor.manager.SceneManager;
import com.talsarex.gotractor.menu.WORLD_NAME;
import com.talsarex.gotractor.objects.LevelCompleteWindow;
import com.talsarex.gotractor.scene.GameScene;

import org.andengine.entity.sprite.TiledSprite;
import org.junit.Test;

public class LevelCompleteTest extends GameTest {
	@Test
	public void drivingPastTheFlagShowsStarsAndSavesTheRun() throws Exception {
		Game game = Game.start();
		GameScene scene = game.play(WORLD_NAME.SPRING, 1);
		game.gas(true);
		// The loop gives up after 120 steps of 0.25 s, that is 30 s of game time.
		for (int i = 0; i < 120 && !LevelCompleteWindow.isShown(); i++) {
			game.run(0.25f);
		}
		game.run(0.5f);
		LevelCompleteWindow window = Game.find(ResourcesManager.getInstance().camera.getHUD(), LevelCompleteWindow.class);
		int earned = 0;
		for (int i = 0; i < 3; i++) {
			// A star counts as earned when its sprite shows tile 0.
			earned += ((TiledSprite) window.getChildByIndex(i)).getCurrentTileIndex() == 0 ? 1 : 0;
		}
		int time = GameScene.timerText.getMilliSecondsAll();
		LevelCompleteWindow.StarsType stars = scene.calculateStarsType(time);
		// The stars type's id divided by 10, in integer division, must equal the stars shown.
		assertEquals(stars.getId() / 10, earned);
		assertTrue(earned >= 1);

		LevelSaver saver = LevelSaver.getInstance();
		// Finishing level 1 raises SPRING's reached level to 2.
		assertEquals(2, saver.getlevelReached(WORLD_NAME.SPRING));
		assertEquals(time, saver.getBestLevelTime(WORLD_NAME.SPRING, 1));
		assertEquals(stars, saver.getLevelStarsType(WORLD_NAME.SPRING, 1));
		assertEquals(earned, saver.getStarsCollected(WORLD_NAME.SPRING));

		// "menu" returns to the main menu
		game.press(window.getX() + 57.21f + 43, window.getY() + 293.75f + 43);
		assertEquals(1, game.loadsQueued());
		game.run(0.5f);
		assertEquals(SceneManager.SceneType.SCENE_MENU, game.scenes().getCurrentSceneType());

		// the rule: a star for finishing, one for the level's time (inclusive), one for bag items left
		DrivingTest.set(scene, "maxTimeForStar", 10000);
		DrivingTest.set(scene, "minItemsForStar", 2);
		DrivingTest.set(scene, "itemsCount", 2);
		// At exactly 10000 ms the time star still counts, and 2 items meet the minimum of 2, so
		// all three stars are earned; at 10001 only the time star is lost.
		assertEquals(LevelCompleteWindow.StarsType.ALL, scene.calculateStarsType(10000));
		assertEquals(LevelCompleteWindow.StarsType.FINISH_AND_BAGGAGE, scene.calculateStarsType(10001));
		DrivingTest.set(scene, "itemsCount", 1);
		assertEquals(LevelCompleteWindow.StarsType.FINISH_AND_TIME, scene.calculateStarsType(9000));
		assertEquals(LevelCompleteWindow.StarsType.FINISH, scene.calculateStarsType(10001));
	}
}
