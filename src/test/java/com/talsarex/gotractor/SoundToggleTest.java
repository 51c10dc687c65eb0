/*
 * Taps the menu's sound button at 322, 416 twice. The first tap must clear canMusic, stop the menu
 * music and show tile 1, and the second must restore all three.
 */
package com.talsarex.gotractor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.talsarex.gotractor.manager.ResourcesManager;
import com.talsarex.gotractor.scene.MainMenuScene;

import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.junit.Test;

public class SoundToggleTest extends GameTest {
	@Test
	public void soundButtonTurnsMusicOffAndOn() {
		Game game = Game.start();
		MenuScene menu = ((MainMenuScene) game.scenes().getCurrentScene()).menuChildScene;
		// The sound button is taken as the menu scene's last child.
		AnimatedSprite soundButton = (AnimatedSprite) menu.getChildByIndex(menu.getChildCount() - 1);
		// No frames run between a tap and the checks, so the toggle must take effect within the
		// touch itself.
		game.tap(322, 416);
		assertFalse(game.scenes().canMusic);
		assertFalse(ResourcesManager.getInstance().music_menu.isPlaying());
		assertEquals(1, soundButton.getCurrentTileIndex());
		game.tap(322, 416);
		assertTrue(game.scenes().canMusic);
		assertTrue(ResourcesManager.getInstance().music_menu.isPlaying());
		assertEquals(0, soundButton.getCurrentTileIndex());
	}
}
