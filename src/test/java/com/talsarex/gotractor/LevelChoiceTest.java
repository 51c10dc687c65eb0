/*
 * Seeds SPRING progress before launch, opens SPRING's level window and checks each box's tile
 * against that progress. It then shows that a locked box does nothing and an open one starts its
 * level, with the HUD showing the saved best time.
 */
package com.talsarex.gotractor;

import static org.junit.Assert.assertEquals;

import android.view.MotionEvent;

import com.talsarex.gotractor.manager.ResourcesManager;
import com.talsarex.gotractor.manager.SceneManager.SceneType;
import com.talsarex.gotractor.menu.WORLD_NAME;
import com.talsarex.gotractor.scene.WorldSelector2;

import org.andengine.entity.sprite.TiledSprite;
import org.andengine.entity.text.Text;
import org.junit.Test;

/** SPRING's window (child 5) shown at 38, 10: level n's box is its child n - 1, 135 px apart. */
public class LevelChoiceTest extends GameTest {
	@Test
	public void boxesShowProgressAndAnOpenOneStartsItsLevel() {
		Game.progress().putInt("SPRINGr", 4).putString("SPRING1", "9000:30").putString("SPRING2", "9000:21")
				.putString("SPRING3", "9000:10").putString("SPRING4", "83456:10").commit();
		Game game = Game.start();
		game.tap(286, 149);
		game.tap(400, 240);
		game.run(0.5f);
		// Levels 1 to 3, saved with 30, 21 and 10 after the colon, should show tiles 3, 2 and 1.
		// Level 4, the reached one, should show tile 0 with its number, and levels 5 and 6 tile 4.
		int[] tiles = { 3, 2, 1, 0, 4, 4 };
		for (int i = 0; i < tiles.length; i++) {
			assertEquals(tiles[i], box(game, i).getCurrentTileIndex());
		}
		assertEquals("4", ((Text) box(game, 3).getChildByIndex(0)).getText().toString());
		// Level 4's box is at 530, so level 5's lies 135 px on, at 665; it is past the reached
		// level, and the scene must stay the world selector.
		game.tap(665, 145);
		assertEquals(SceneType.SCENE_WORLD, game.scenes().getCurrentSceneType());
		TiledSprite open = box(game, 3);
		game.touch(MotionEvent.ACTION_DOWN, 530, 145);
		assertEquals(5, open.getCurrentTileIndex());
		game.touch(MotionEvent.ACTION_UP, 530, 145);
		assertEquals(0, open.getCurrentTileIndex());
		assertEquals(SceneType.SCENE_LOADING, game.scenes().getCurrentSceneType());
		game.run(1);
		assertEquals(SceneType.SCENE_GAME, game.scenes().getCurrentSceneType());
		assertEquals(4, game.scenes().getLevelId());
		assertEquals(WORLD_NAME.SPRING, WorldSelector2.getCurrentWorld());
		// the HUD reads the level's best time back
		assertEquals("best: 01:23:45", ((Text) ResourcesManager.getInstance().camera.getHUD().getChildByIndex(1)).getText().toString());
	}

	private static TiledSprite box(Game game, int index) {
		return (TiledSprite) game.entity(5, index);
	}
}
