/*
 * Opens SPRING's window from the world selector, then closes it with the back key and again with
 * the on-screen back button, checking the closed layout each time. A second button tap leaves for
 * the menu, and after re-entering the selector, the back key leaves too.
 */
package com.talsarex.gotractor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.talsarex.gotractor.manager.SceneManager.SceneType;

import org.junit.Test;

/** Back (key or the button at 3, 3) closes SPRING's window (child 5), else returns to the menu. */
public class WorldBackTest extends GameTest {
	@Test
	public void backClosesTheLevelWindowThenLeavesToTheMenu() {
		Game game = Game.start();
		game.tap(286, 149);
		game.tap(400, 240);
		game.run(0.5f);
		game.back();
		game.run(0.5f);
		assertClosed(game);
		game.tap(400, 240);
		game.run(0.5f);
		game.tap(30, 30);
		game.run(0.5f);
		assertClosed(game);
		game.tap(30, 30);
		assertEquals(SceneType.SCENE_MENU, game.scenes().getCurrentSceneType());
		game.tap(286, 149);
		game.back();
		assertEquals(SceneType.SCENE_MENU, game.scenes().getCurrentSceneType());
	}

	private static void assertClosed(Game game) {
		assertEquals(SceneType.SCENE_WORLD, game.scenes().getCurrentSceneType());
		assertEquals(-470, game.entity(5).getY(), 0.01f);
		assertEquals(100, game.entity(1).getY(), 0.01f);
		assertTrue(game.entity(9).isVisible());
	}
}
