/*
 * Plays the last level of each world in turn and checks the loaded scene against the world and the
 * level's .gdlvl asset. The checks cover background layers, ground texture and friction, the
 * tractor class and its trailer, item and bridge segment counts, the flag at getFlagPositionX, and
 * the HUD. The asset is read as one string and inspected with contains, split and a regex, so the
 * checks depend on the text's exact spelling.
 */
package com.talsarex.gotractor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.talsarex.gotractor.base.BaseTractor;
import com.talsarex.gotractor.manager.ResourcesManager;
import com.talsarex.gotractor.menu.WORLD_NAME;
import com.talsarex.gotractor.objects.PrzedmiotFactory;
import com.talsarex.gotractor.objects.TraktorGreen;
import com.talsarex.gotractor.objects.TraktorRedNoblotnik;
import com.talsarex.gotractor.scene.GameScene;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.Scanner;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.primitive.TexturedPolygon;
import org.andengine.entity.scene.background.ParallaxBackground;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.junit.Test;

public class LevelLoadTest extends GameTest {
	@Test
	public void aLevelOfEveryWorldLoadsWholeWithItsHud() throws Exception {
		Game game = Game.start();
		ResourcesManager resources = ResourcesManager.getInstance();
		for (WORLD_NAME world : WORLD_NAME.values()) {
			// the last level of each world, to meet more of the set
			int level = world.getLevels();
			// The path is built from the enum's name, e.g. levels/SPRING/lvl15.gdlvl for SPRING's
			// last level.
			String file = read(game, "levels/" + world + "/lvl" + level + ".gdlvl");
			GameScene scene = game.play(world, level);

			// WINTER alone has four parallax layers; every other world has three.
			assertEquals(world == WORLD_NAME.WINTER ? 4 : 3, ((ParallaxBackground) scene.getBackground()).getParallaxEntities().size());
			TexturedPolygon grass = Game.find(scene, TexturedPolygon.class);
			assertEquals(world == WORLD_NAME.WINTER ? resources.mSnowTextureRegion : world == WORLD_NAME.AUTUMN ? resources.mGrassAutumnRegion : resources.mGrassTextureRegion, grass.getTextureRegion());
			// A delta of 0 demands the exact friction: 0.5 on WINTER's snow, 3 elsewhere.
			assertEquals(world == WORLD_NAME.WINTER ? 0.5f : 3f, ground(scene).getFixtureList().get(0).getFriction(), 0);

			BaseTractor tractor = Game.find(scene, BaseTractor.class);
			// "red" is checked before "green", and a file with neither expects the blue tractor.
			Class<?> expected = file.contains("\"red\"") ? TraktorRedNoblotnik.class : file.contains("\"green\"") ? TraktorGreen.class : com.talsarex.gotractor.objects.TraktorBlue.class;
			assertEquals(expected, tractor.getClass());
			assertNotNull(tractor.getTrailerBody());

			int items = 0;
			int segments = 0;
			for (int i = 0; i < scene.getChildCount(); i++) {
				items += scene.getChildByIndex(i) instanceof PrzedmiotFactory.Przedmiot ? 1 : 0;
				segments += scene.getChildByIndex(i) instanceof Sprite && ((Sprite) scene.getChildByIndex(i)).getTextureRegion() == resources.most_segment_region ? 1 : 0;
			}
			// Splitting on "<item " yields one more piece than there are item tags, e.g. 3 tags
			// give 4 pieces.
			assertEquals(file.split("<item ").length - 1, items);
			// (?s) lets .* cross lines, and the greedy leading .* makes the regex keep the digits
			// of the last segments attribute; without a <most tag no segment sprites are expected.
			assertEquals(file.contains("<most ") ? Integer.parseInt(file.replaceAll("(?s).*segments=\"(\\d+)\".*", "$1")) : 0, segments);
			if (segments > 2) {
				// bridge planks are heavy at the ends and light in the middle
				ArrayList<Body> planks = new ArrayList<Body>();
				for (Iterator<Body> bodies = scene.getPhysicsWorld().getBodies(); bodies.hasNext();) {
					Body body = bodies.next();
					if ("g".equals(body.getUserData()) && body.getType() == BodyDef.BodyType.DynamicBody) {
						planks.add(body);
					}
				}
				Collections.sort(planks, (a, b) -> Float.compare(a.getPosition().x, b.getPosition().x));
				// For an even count, size / 2 picks the upper of the two middle planks, e.g. 6
				// planks give index 3.
				float middle = planks.get(planks.size() / 2).getMass();
				assertTrue(planks.get(0).getMass() > middle && planks.get(planks.size() - 1).getMass() > middle);
			}
			boolean flag = false;
			for (int i = 0; i < scene.getChildCount(); i++) {
				// |= keeps the flag once any child matches both the texture and the exact x.
				flag |= scene.getChildByIndex(i) instanceof Sprite && ((Sprite) scene.getChildByIndex(i)).getTextureRegion() == resources.flag_region
						&& ((Sprite) scene.getChildByIndex(i)).getX() == GameScene.getFlagPositionX();
			}
			assertTrue(flag);

			HUD hud = resources.camera.getHUD();
			// No progress is seeded, so each level's best time reads zero.
			assertEquals("best: 00:00:00", ((Text) hud.getChildByIndex(1)).getText());
			assertTrue(((Text) hud.getChildByIndex(0)).getText().toString().startsWith("time: "));
			assertEquals(resources.pause_btn_region, ((Sprite) hud.getChildByIndex(2)).getTextureRegion());
			assertNotNull(hud.getChildByTag(3));
			assertNotNull(hud.getChildByTag(4));
		}
	}

	/**
	 * Overwrites on every match, so the result is the last "g" body the iterator yields, or null
	 * if there is none.
	 */
	private static Body ground(GameScene scene) {
		// Bodies come newest first, so the ground is the last one marked "g" (bridges come later).
		Body ground = null;
		for (Iterator<Body> bodies = scene.getPhysicsWorld().getBodies(); bodies.hasNext();) {
			Body body = bodies.next();
			ground = "g".equals(body.getUserData()) ? body : ground;
		}
		return ground;
	}

	private static String read(Game game, String path) throws Exception {
		// The \A delimiter matches only at the input's start, so next returns the whole asset as
		// one token; an empty asset would make next throw.
		try (InputStream in = game.activity.getAssets().open(path); Scanner scanner = new Scanner(in).useDelimiter("\\A")) {
			return scanner.next();
		}
	}
}
