/*
 * Builds the game without running it and checks that the splash shows first. After 2.5 s of game
 * time the main menu must show with its music playing.
 */
package com.talsarex.gotractor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.talsarex.gotractor.manager.ResourcesManager;
import com.talsarex.gotractor.manager.SceneManager;

import org.junit.Test;

public class StartTest extends GameTest {
	@Test
	public void launchShowsSplashThenMenuWithMusic() {
		Game game = new Game();
		assertEquals(SceneManager.SceneType.SCENE_SPLASH, game.scenes().getCurrentScene().getSceneType());
		game.run(2.5f);
		assertEquals(SceneManager.SceneType.SCENE_MENU, game.scenes().getCurrentSceneType());
		assertTrue(ResourcesManager.getInstance().music_menu.isPlaying());
	}
}
