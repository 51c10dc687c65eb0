/*
 * Finishes SPRING level 14 and presses next to reach level 15, then finishes 15 and presses next
 * again, which moves on to SUMMER level 1. next finishes the given scene, presses the complete
 * window's next button, runs a second and returns the new scene.
 */
package com.talsarex.gotractor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import com.talsarex.gotractor.manager.ResourcesManager;
import com.talsarex.gotractor.menu.WORLD_NAME;
import com.talsarex.gotractor.objects.LevelCompleteWindow;
import com.talsarex.gotractor.scene.GameScene;
import com.talsarex.gotractor.scene.WorldSelector2;

import org.junit.Test;

public class NextLevelTest extends GameTest {
	@Test
	public void nextLevelFollowsInTheWorldThenOpensTheNextWorld() {
		Game game = Game.start();
		GameScene scene = game.play(WORLD_NAME.SPRING, 14);
		scene = next(game, scene);
		assertEquals(WORLD_NAME.SPRING, WorldSelector2.getCurrentWorld());
		assertEquals(15, game.scenes().getLevelId());
		next(game, scene);
		assertEquals(WORLD_NAME.SUMMER, WorldSelector2.getCurrentWorld());
		assertEquals(1, game.scenes().getLevelId());
	}

	static GameScene next(Game game, GameScene scene) {
		game.finish(scene);
		LevelCompleteWindow window = Game.find(ResourcesManager.getInstance().camera.getHUD(), LevelCompleteWindow.class);
		game.press(window.getX() + 418.21f + 43, window.getY() + 293.75f + 43);
		game.run(1);
		// A new scene object shows that the level was really reloaded.
		assertNotSame(scene, game.scenes().getCurrentScene());
		return (GameScene) game.scenes().getCurrentScene();
	}
}
