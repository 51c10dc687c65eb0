/*
 * Drives two unlock paths through a running game: finishing the last SPRING level, then topping up
 * SUMMERsum so that one SUMMER completion lifts the star total to AUTUMN's threshold. After each
 * path the HUD must hold the world-unlocked banner, and the selector reached afterwards must show
 * AUTUMN's item without a lock.
 */
package com.talsarex.gotractor;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;

import com.talsarex.gotractor.manager.LevelSaver;
import com.talsarex.gotractor.manager.ResourcesManager;
import com.talsarex.gotractor.menu.WORLD_NAME;
import com.talsarex.gotractor.objects.LevelCompleteWindow;
import com.talsarex.gotractor.scene.GameScene;
import com.talsarex.gotractor.scene.WorldSelector2;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.sprite.Sprite;
import org.junit.Test;

public class WorldUnlockTest extends GameTest {
	@Test
	public void theLastLevelOrEnoughStarsUnlockTheNextWorld() {
		Game game = Game.start();
		ResourcesManager resources = ResourcesManager.getInstance();
		// the last level of SPRING opens SUMMER
		game.finish(game.play(WORLD_NAME.SPRING, WORLD_NAME.SPRING.getLevels()));
		assertTrue(LevelSaver.getInstance().isUnlocked(WORLD_NAME.SUMMER));
		assertNotNull(banner(resources.camera.getHUD(), resources));

		// one star short of AUTUMN's 65, then a first completion in SUMMER reaches it
		int spring = LevelSaver.getInstance().getStarsCollected(WORLD_NAME.SPRING);
		// Writing 64 minus SPRING's count makes the two sums add to 64 whatever SPRING holds; for
		// example, 10 stars in SPRING gives SUMMERsum 54.
		PreferenceManager.getDefaultSharedPreferences(game.activity).edit().putInt("SUMMERsum", 64 - spring).commit();
		game.finish(game.play(WORLD_NAME.SUMMER, 1));
		assertTrue(LevelSaver.getInstance().isUnlocked(WORLD_NAME.AUTUMN));
		assertNotNull(banner(resources.camera.getHUD(), resources));

		// the selector shows AUTUMN open: its item holds no lock
		LevelCompleteWindow window = Game.find(resources.camera.getHUD(), LevelCompleteWindow.class);
		// The tap point is offset from the completion window's own position, so it follows the
		// window wherever it was placed.
		game.tap(window.getX() + 57.21f + 43, window.getY() + 293.75f + 43);
		game.run(0.5f);
		game.tap(285, 150);
		game.run(0.5f);
		WorldSelector2 selector = (WorldSelector2) game.scenes().getCurrentScene();
		// A lock shows as a Sprite child of a world item, so the AUTUMN item, found by its
		// texture, must have no Sprite under it; the return ends the test at the first match.
		for (int i = 0; i < selector.getChildCount(); i++) {
			if (selector.getChildByIndex(i) instanceof Sprite && ((Sprite) selector.getChildByIndex(i)).getTextureRegion() == resources.world_item_autumn) {
				Sprite autumn = (Sprite) selector.getChildByIndex(i);
				assertNull(Game.find(autumn, Sprite.class));
				return;
			}
		}
		throw new AssertionError("no AUTUMN item");
	}

	/**
	 * Looks only at the HUD's direct children and returns the first Sprite with the world-unlocked
	 * texture, or null, which the callers' assertNotNull treats as a missing banner.
	 */
	private static Sprite banner(HUD hud, ResourcesManager resources) {
		for (int i = 0; i < hud.getChildCount(); i++) {
			if (hud.getChildByIndex(i) instanceof Sprite && ((Sprite) hud.getChildByIndex(i)).getTextureRegion() == resources.world_unlocked_region) {
				return (Sprite) hud.getChildByIndex(i);
			}
		}
		return null;
	}
}
