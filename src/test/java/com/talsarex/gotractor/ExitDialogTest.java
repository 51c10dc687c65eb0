/*
 * Checks that back on the main menu brings up the exit scene as the menu's child, that declining
 * restores the menu's own child scene, and that a second back brings the same exit scene back.
 */
package com.talsarex.gotractor;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.talsarex.gotractor.scene.ExitScene;
import com.talsarex.gotractor.scene.MainMenuScene;

import org.junit.Test;

public class ExitDialogTest extends GameTest {
	@Test
	public void backOpensTheExitDialogAndDeclineReturnsToTheMenu() {
		Game game = Game.start();
		MainMenuScene menu = (MainMenuScene) game.scenes().getCurrentScene();
		game.back();
		game.run(0.2f);
		ExitScene exit = (ExitScene) menu.getChildScene();
		// decline: the NO button of the dialog at 107.5, 47.5
		game.tap(107.5f + 395 + 50, 47.5f + 254 + 40);
		game.run(0.1f);
		assertSame(menu.menuChildScene, menu.getChildScene());
		game.back();
		game.run(0.2f);
		// assertSame shows that the exit scene object from the first back is reused, not built
		// anew.
		assertSame(exit, menu.getChildScene());
		assertTrue(game.scenes().getCurrentScene() == menu);
	}
}
