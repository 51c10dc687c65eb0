/*
 * Brings about a game over in SPRING level 1 by moving loaded items off the trailer. It then
 * checks that the tractor is frozen and gas is ignored, that the window's retry button reloads the
 * level, and that its menu button leaves for the main menu. loseLoad returns the window found on
 * the camera's HUD, so the same helper serves again on the scene rebuilt by retry.
 */
package com.talsarex.gotractor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.physics.box2d.Body;
import com.talsarex.gotractor.base.BaseTractor;
import com.talsarex.gotractor.manager.ResourcesManager;
import com.talsarex.gotractor.manager.SceneManager;
import com.talsarex.gotractor.menu.WORLD_NAME;
import com.talsarex.gotractor.objects.GameOverWindow;
import com.talsarex.gotractor.objects.PrzedmiotFactory.Przedmiot;
import com.talsarex.gotractor.scene.GameScene;

import java.util.Iterator;

import org.junit.Test;

public class GameOverTest extends GameTest {
	@Test
	public void losingTheLoadEndsTheGameAndBothButtonsWork() throws Exception {
		Game game = Game.start();
		GameScene scene = game.play(WORLD_NAME.SPRING, 1);
		GameOverWindow window = loseLoad(game, scene);
		BaseTractor tractor = Game.find(scene, BaseTractor.class);
		assertFalse(tractor.getBody().isActive());
		game.gas(true);
		game.run(0.2f);
		// gas_pressed stays false while the window is up, so gas input no longer reaches the game.
		assertFalse(GameScene.gas_pressed);
		game.gas(false);

		// retry restarts the level
		game.press(window.getX() + 306.5f + 43, window.getY() + 154 + 43);
		// The press's down, two moves and up together must queue exactly one load.
		assertEquals(1, game.loadsQueued());
		game.run(1);
		assertNotSame(scene, game.scenes().getCurrentScene());
		assertFalse(GameOverWindow.isShown());

		// menu leaves for the main menu
		window = loseLoad(game, (GameScene) game.scenes().getCurrentScene());
		game.press(window.getX() + 60.5f + 43, window.getY() + 154 + 43);
		assertEquals(1, game.loadsQueued());
		game.run(0.5f);
		assertEquals(SceneManager.SceneType.SCENE_MENU, game.scenes().getCurrentSceneType());
	}

	/** Drops one item more than the level may lose on the ground ahead and waits for the window. */
	private static GameOverWindow loseLoad(Game game, GameScene scene) throws Exception {
		// With, say, 5 items loaded and 3 needed to pass, toDrop is 5 - 3 + 1 = 3.
		int toDrop = (Integer) DrivingTest.field(GameScene.class, scene, "itemsCount") - (Integer) DrivingTest.field(GameScene.class, scene, "itemsCountForPassLevel") + 1;
		int dropped = 0;
		for (Iterator<Body> bodies = scene.getPhysicsWorld().getBodies(); bodies.hasNext();) {
			Body body = bodies.next();
			if (body.getUserData() instanceof Przedmiot && dropped < toDrop) {
				// Items land side by side from x 450 px, 60 px apart, at y 150 px; dividing by 32
				// turns pixels into physics units.
				body.setTransform((450 + 60 * dropped++) / 32f, 150 / 32f, 0);
			}
		}
		game.run(2);
		assertTrue(GameOverWindow.isShown());
		return Game.find(ResourcesManager.getInstance().camera.getHUD(), GameOverWindow.class);
	}
}
