/*
 * Launches the game to the main menu and prints the scene type and whether the menu music plays.
 * It then walks the current scene's entity tree depth first, printing one line per entity,
 * indented two spaces per level.
 */
package com.talsarex.gotractor;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.entity.text.Text;
import org.junit.Test;

/**
 * The start command (see README): launches GameActivity, runs it until the main menu shows and
 * prints what the menu shows. Not a test: Surefire runs it only when asked with -Dtest=ShowGame.
 */
public class ShowGame extends GameTest {
	@Test
	public void showMenu() {
		Game game = Game.start();
		System.out.println("Showing: " + game.scenes().getCurrentSceneType() + ", music playing: "
				+ com.talsarex.gotractor.manager.ResourcesManager.getInstance().music_menu.isPlaying());
		print(game.scenes().getCurrentScene(), "");
	}

	private static void print(IEntity entity, String indent) {
		Entity shown = (Entity) entity;
		Class<?> type = entity.getClass();
		// An anonymous class has an empty simple name, so the loop climbs to the first named
		// superclass.
		while (type.isAnonymousClass()) {
			type = type.getSuperclass();
		}
		// Each part is added only for its own kind, so a TiledSprite, being a Sprite, gets both
		// its asset path and its tile.
		String what = shown instanceof Sprite ? " " + ((Sprite) shown).getTextureRegion().getAssetPath() : "";
		what += shown instanceof TiledSprite ? " tile " + ((TiledSprite) shown).getCurrentTileIndex() : "";
		what += shown instanceof Text ? " \"" + ((Text) shown).getText() + "\"" : "";
		System.out.println(indent + type.getSimpleName() + what + " at " + shown.getX() + "," + shown.getY()
				+ " size " + shown.getWidth() + "x" + shown.getHeight() + (shown.isVisible() ? "" : " hidden"));
		for (int i = 0; i < shown.getChildCount(); i++) {
			print(shown.getChildByIndex(i), indent + "  ");
		}
		// A child scene is not among the children, so it is printed separately, one level deeper,
		// under a label.
		if (entity instanceof Scene && ((Scene) entity).getChildScene() != null) {
			System.out.println(indent + "  child scene:");
			print(((Scene) entity).getChildScene(), indent + "    ");
		}
	}
}
