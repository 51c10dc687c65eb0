/*
 * Unlocks SUMMER through saved progress and drags the world strip to test snapping. A 100 px drag
 * moves world 1 off centre before it snaps back, and two 250 px drags bring world 3 to the centre,
 * where a tap opens none of windows 5 to 8. Dragging back to SUMMER and tapping then opens its
 * window.
 */
package com.talsarex.gotractor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.talsarex.gotractor.base.BaseLevelSecectorWindow;
import com.talsarex.gotractor.menu.WORLD_NAME;
import com.talsarex.gotractor.scene.WorldSelector2;

import org.junit.Test;

/** Swipes snap the worlds (1-4) to the nearest one at x 256.5; a tap opens only an unlocked one. */
public class WorldChoiceTest extends GameTest {
	@Test
	public void swipeSnapsToNearestWorldAndTapOpensOnlyUnlocked() {
		Game.progress().putInt("SUMMERr", 1).commit();
		Game game = Game.start();
		game.tap(286, 149);
		game.drag(500, 400, 240);
		// Right after the 100 px drag, world 1 has moved from 256.5 to below 200 and has not yet
		// snapped.
		assertTrue(game.entity(1).getX() < 200);
		game.run(0.3f);
		assertEquals(256.5f, game.entity(1).getX(), 0.01f);
		game.drag(500, 250, 240);
		game.run(0.3f);
		game.drag(500, 250, 240);
		game.run(0.3f);
		assertEquals(256.5f, game.entity(3).getX(), 0.01f);
		game.tap(400, 375);
		game.tap(400, 240);
		game.run(0.5f);
		for (int i = 5; i <= 8; i++) {
			assertFalse(window(game, i).isShown());
		}
		// A 300 px drag to the right moves one world back, from world 3 to world 2, SUMMER.
		game.drag(300, 600, 240);
		game.run(0.3f);
		game.tap(400, 240);
		game.run(0.5f);
		assertTrue(window(game, 6).isShown());
		assertEquals(10, window(game, 6).getY(), 0.01f);
		assertEquals(WORLD_NAME.SUMMER, WorldSelector2.getCurrentWorld());
	}

	private static BaseLevelSecectorWindow window(Game game, int index) {
		return (BaseLevelSecectorWindow) game.entity(index);
	}
}
