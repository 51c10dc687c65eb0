/*
 * Finishes WINTER's last level and checks that no child of the complete window uses the next-level
 * texture. It then presses play again and checks that the same world and level load in a new
 * scene.
 */
package com.talsarex.gotractor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import com.talsarex.gotractor.manager.ResourcesManager;
import com.talsarex.gotractor.menu.WORLD_NAME;
import com.talsarex.gotractor.objects.LevelCompleteWindow;
import com.talsarex.gotractor.scene.GameScene;
import com.talsarex.gotractor.scene.WorldSelector2;

import org.andengine.entity.sprite.Sprite;
import org.junit.Test;

public class ReplayTest extends GameTest {
	@Test
	public void lastLevelHasNoNextButtonAndPlayAgainRestartsIt() throws Exception {
		Game game = Game.start();
		GameScene scene = game.play(WORLD_NAME.WINTER, WORLD_NAME.WINTER.getLevels());
		game.finish(scene);
		LevelCompleteWindow window = Game.find(ResourcesManager.getInstance().camera.getHUD(), LevelCompleteWindow.class);
		// Only Sprite children carry a texture region to compare; other children are skipped.
		for (int i = 0; i < window.getChildCount(); i++) {
			if (window.getChildByIndex(i) instanceof Sprite) {
				assertNotSame(ResourcesManager.getInstance().next_lvl_region, ((Sprite) window.getChildByIndex(i)).getTextureRegion());
			}
		}
		// Play again sits in the bottom row at 237.71, between menu at 57.21 and next at 418.21.
		game.press(window.getX() + 237.71f + 43, window.getY() + 293.75f + 43);
		assertEquals(1, game.loadsQueued());
		game.run(1);
		assertNotSame(scene, game.scenes().getCurrentScene());
		assertEquals(WORLD_NAME.WINTER, WorldSelector2.getCurrentWorld());
		assertEquals(WORLD_NAME.WINTER.getLevels(), game.scenes().getLevelId());
	}
}
