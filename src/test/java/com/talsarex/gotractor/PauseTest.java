/*
 * Drives SPRING level 1 for half a second, then pauses with the HUD button at 760, 38 and checks
 * that the music and engine sound stop and the timer and tractor freeze. It then resumes once with
 * back and once with the resume button, and finally uses the window's retry and exit buttons.
 */
package com.talsarex.gotractor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import com.talsarex.gotractor.base.BaseTractor;
import com.talsarex.gotractor.manager.ResourcesManager;
import com.talsarex.gotractor.manager.SceneManager;
import com.talsarex.gotractor.menu.WORLD_NAME;
import com.talsarex.gotractor.objects.PauseWindow;
import com.talsarex.gotractor.scene.GameScene;

import org.junit.Test;

public class PauseTest extends GameTest {
	@Test
	public void pauseStopsTheGameAndItsButtonsWork() throws Exception {
		Game game = Game.start();
		ResourcesManager resources = ResourcesManager.getInstance();
		GameScene scene = game.play(WORLD_NAME.SPRING, 1);
		BaseTractor tractor = Game.find(scene, BaseTractor.class);
		game.gas(true);
		game.run(0.5f);
		game.gas(false);

		game.tap(760, 38);
		PauseWindow window = Game.find(resources.camera.getHUD(), PauseWindow.class);
		assertTrue(window.isVisible());
		assertFalse(resources.music_gameplay.isPlaying());
		assertFalse(resources.tractor_new_snd.isPlaying());
		CharSequence time = GameScene.timerText.getText();
		float x = tractor.getX();
		// Real time passes as well as the looper's clock, so the frozen timer is checked against
		// both.
		Thread.sleep(50);
		game.run(1);
		assertEquals(time, GameScene.timerText.getText());
		assertEquals(x, tractor.getX(), 0);

		// back resumes
		game.back();
		Thread.sleep(50);
		game.run(0.5f);
		assertFalse(window.isVisible());
		assertTrue(resources.music_gameplay.isPlaying());
		assertNotEquals(time, GameScene.timerText.getText());
		// After resuming, both the timer text and the tractor's x must have moved; a delta of 0
		// makes any change count.
		assertNotEquals(x, tractor.getX(), 0);

		// so does the resume button
		game.tap(760, 38);
		assertTrue(window.isVisible());
		game.tap(window.getX() + 114.15f + 65, window.getY() + 95.5f + 30);
		game.run(0.2f);
		assertFalse(window.isVisible());
		assertTrue(resources.music_gameplay.isPlaying());

		// retry restarts the level
		game.tap(760, 38);
		// Resume, retry and exit sit in one column at the same x, 76.5 px apart, at 95.5, 172 and
		// 248.5 below the window's top.
		game.tap(window.getX() + 114.15f + 65, window.getY() + 172 + 30);
		game.run(1);
		assertNotSame(scene, game.scenes().getCurrentScene());

		// exit leaves for the main menu
		game.tap(760, 38);
		// The window is looked up again because retry rebuilt the level.
		window = Game.find(resources.camera.getHUD(), PauseWindow.class);
		game.tap(window.getX() + 114.15f + 65, window.getY() + 248.5f + 30);
		game.run(0.5f);
		assertEquals(SceneManager.SceneType.SCENE_MENU, game.scenes().getCurrentSceneType());
	}
}
