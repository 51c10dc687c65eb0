/*
 * Drives level 1 of the SPRING world through the Game helper, in order. Holding gas spins the rear
 * wheel forward, carries the tractor past 150 px in two seconds and targets zoom 0.7 with the
 * camera following. Releasing gas targets 0.85 and swaps fast smoke for slow. Holding the brake
 * sets the trailer's rear wheel damping to 20 and lets the tractor roll back, and releasing it
 * clears the damping. The field and set helpers reach private fields by reflection.
 */
package com.talsarex.gotractor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.physics.box2d.Body;
import com.talsarex.gotractor.base.BaseTractor;
import com.talsarex.gotractor.manager.ResourcesManager;
import com.talsarex.gotractor.manager.SceneManager;
import com.talsarex.gotractor.math_calc.ParticleSmokeFast;
import com.talsarex.gotractor.math_calc.ParticleSmokeSlow;
import com.talsarex.gotractor.menu.WORLD_NAME;
import com.talsarex.gotractor.objects.PrzyczepaBig;
import com.talsarex.gotractor.objects.TimerText;
import com.talsarex.gotractor.objects.TraktorBlue;
import com.talsarex.gotractor.scene.GameScene;

import org.andengine.engine.camera.SmoothCamera;
import org.junit.Test;

public class DrivingTest extends GameTest {
	@Test
	public void gasDrivesTowardTheFlagAndBrakeSlowsAndReverses() throws Exception {
		Game game = Game.start();
		GameScene scene = game.play(WORLD_NAME.SPRING, 1);
		BaseTractor tractor = Game.find(scene, BaseTractor.class);
		SmoothCamera camera = ResourcesManager.getInstance().camera;
		Body rearWheel = (Body) field(TraktorBlue.class, tractor, "wheelRearBody");
		float startX = tractor.getX();

		game.gas(true);
		game.run(2);
		assertTrue(rearWheel.getAngularVelocity() > 0);
		assertTrue(tractor.getX() > startX + 150);
		assertEquals(0.7f, camera.getTargetZoomFactor(), 0);
		// The target zoom is set at once, but SmoothCamera eases toward it, so the test only
		// checks that the actual zoom has dropped below 1.
		assertTrue(camera.getZoomFactor() < 1);
		float followed = tractor.getSceneCenterCoordinates()[0] + SceneManager.getInstance().getCameraMove();
		// The camera centre may differ by up to 40 px from the tractor centre plus SceneManager's
		// camera offset, since the camera moves at a capped speed.
		assertEquals(followed, camera.getCenterX(), 40);
		assertTrue(Game.find(tractor, ParticleSmokeFast.class).isParticlesSpawnEnabled());
		assertFalse(Game.find(tractor, ParticleSmokeSlow.class).isParticlesSpawnEnabled());

		game.gas(false);
		game.run(0.1f);
		assertEquals(0.85f, camera.getTargetZoomFactor(), 0);
		assertFalse(Game.find(tractor, ParticleSmokeFast.class).isParticlesSpawnEnabled());
		assertTrue(Game.find(tractor, ParticleSmokeSlow.class).isParticlesSpawnEnabled());

		PrzyczepaBig trailer = Game.find(scene, PrzyczepaBig.class);
		game.brake(true);
		game.run(0.05f);
		assertEquals(20f, ((Body) field(PrzyczepaBig.class, trailer, "body_wheel_rear")).getAngularDamping(), 0);
		float slowest = 0;
		// Sixty 0.05 s frames give three seconds of braking. The lowest rear wheel speed must drop
		// below -1 rad/s, so the wheel turned backward, but must not pass -6 rad/s.
		for (int i = 0; i < 60; i++) {
			game.run(0.05f);
			slowest = Math.min(slowest, rearWheel.getAngularVelocity());
		}
		assertTrue("reverses", slowest < -1);
		assertTrue("never beyond -6 rad/s", slowest >= -6f);
		game.brake(false);
		game.run(0.05f);
		assertEquals(0f, ((Body) field(PrzyczepaBig.class, trailer, "body_wheel_rear")).getAngularDamping(), 0);

		// a frame 2.5 s long adds 2.5 s to the time shown
		TimerText timer = GameScene.timerText;
		int before = (timer.getMinutesSum() * 60 + timer.getSecondsSum()) * 1000 + timer.getTysieczneSekundy();
		java.lang.reflect.Field last = TimerText.class.getDeclaredField("lastTimeMillis");
		last.setAccessible(true);
		// Setting lastTimeMillis 2.5 s in the past creates a 2500 ms gap for the next onUpdate.
		// The shown time, summed from minutes, seconds and thousandths, is expected to grow by
		// 2500 ms within 50, even though onUpdate gets 0 seconds.
		last.setLong(timer, System.currentTimeMillis() - 2500);
		timer.onUpdate(0);
		int after = (timer.getMinutesSum() * 60 + timer.getSecondsSum()) * 1000 + timer.getTysieczneSekundy();
		assertEquals(2500, after - before, 50);
	}

	static Object field(Class<?> type, Object owner, String name) throws Exception {
		java.lang.reflect.Field field = type.getDeclaredField(name);
		field.setAccessible(true);
		return field.get(owner);
	}

	static void set(Object owner, String name, int value) throws Exception {
		// owner.getClass() finds only fields declared on the runtime class itself, not on its
		// superclasses.
		java.lang.reflect.Field field = owner.getClass().getDeclaredField(name);
		field.setAccessible(true);
		field.setInt(owner, value);
	}
}
