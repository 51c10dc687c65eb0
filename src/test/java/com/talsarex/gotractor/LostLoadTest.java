/*
 * Moves one item of SPRING level 1 off the trailer and checks that its loss lowers itemsCount once
 * and stops it colliding. It then drops a second item onto the first and checks that it falls
 * through to the same ground height.
 */
package com.talsarex.gotractor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.badlogic.gdx.physics.box2d.Body;
import com.talsarex.gotractor.menu.WORLD_NAME;
import com.talsarex.gotractor.objects.PrzedmiotFactory.Przedmiot;
import com.talsarex.gotractor.scene.GameScene;

import java.util.ArrayList;
import java.util.Iterator;

import org.junit.Test;

public class LostLoadTest extends GameTest {
	@Test
	public void aFallenItemCountsOnceAndFallsThroughOtherItems() throws Exception {
		Game game = Game.start();
		GameScene scene = game.play(WORLD_NAME.SPRING, 1);
		ArrayList<Body> items = new ArrayList<Body>();
		// Bodies whose user data is a Przedmiot are the items, kept in the iterator's order.
		for (Iterator<Body> bodies = scene.getPhysicsWorld().getBodies(); bodies.hasNext();) {
			Body body = bodies.next();
			if (body.getUserData() instanceof Przedmiot) {
				items.add(body);
			}
		}
		int loaded = count(scene);

		// one item off the trailer, onto the flat ground ahead of the tractor
		items.get(0).setTransform(450 / 32f, 150 / 32f, 0);
		game.run(2);
		assertEquals(loaded - 1, count(scene));
		assertFalse(((Przedmiot) items.get(0).getUserData()).canCollide());

		// a second item dropped right above it passes through it to the ground
		items.get(1).setTransform(450 / 32f, 100 / 32f, 0);
		game.run(2);
		assertEquals(loaded - 2, count(scene));
		// Resting at the first item's height, within 0.2, shows that it did not land on top of it.
		assertEquals(items.get(0).getPosition().y, items.get(1).getPosition().y, 0.2f);
	}

	private static int count(GameScene scene) throws Exception {
		return (Integer) DrivingTest.field(GameScene.class, scene, "itemsCount");
	}
}
