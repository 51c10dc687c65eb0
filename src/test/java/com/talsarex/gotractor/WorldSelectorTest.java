/*
 * Seeds saved progress, starts the game and taps into the world scene, then reads WorldSelector2's
 * children by index to check the star total and which world items carry a lock sprite and a star
 * number.
 */
package com.talsarex.gotractor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.talsarex.gotractor.manager.ResourcesManager;
import com.talsarex.gotractor.manager.SceneManager.SceneType;

import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.junit.Test;

/** WorldSelector2's children: 0 background, 1-4 worlds, 5-8 level windows, 9 texts, 10 back. */
public class WorldSelectorTest extends GameTest {
	@Test
	public void playShowsStarTotalAndLockedWorlds() {
		Game.progress().putInt("SUMMERr", 1).putInt("SPRINGsum", 20).putInt("SUMMERsum", 10).commit();
		Game game = Game.start();
		game.tap(286, 149);
		assertEquals(SceneType.SCENE_WORLD, game.scenes().getCurrentSceneType());
		// Child 9's second child shows 30, which is the seeded SPRINGsum 20 plus SUMMERsum 10.
		assertEquals("30", ((Text) game.entity(9, 1)).getText().toString());
		// Neither of the first two world items has any child, so neither shows a lock.
		assertEquals(0, game.entity(1).getChildCount() + game.entity(2).getChildCount());
		assertSame(ResourcesManager.getInstance().locked_item_region, ((Sprite) game.entity(3, 0)).getTextureRegion());
		assertEquals("65", ((Text) game.entity(3, 1)).getText().toString());
		assertEquals("95", ((Text) game.entity(4, 1)).getText().toString());
	}
}
