package com.talsarex.gotractor;

import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.preference.PreferenceManager;
import android.view.View;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.talsarex.gotractor.base.BaseTractor;
import com.talsarex.gotractor.manager.ResourcesManager;
import com.talsarex.gotractor.manager.SceneManager;
import com.talsarex.gotractor.menu.WORLD_NAME;
import com.talsarex.gotractor.scene.GameScene;
import com.talsarex.gotractor.scene.WorldSelector2;

import java.time.Duration;
import java.util.Iterator;

import org.andengine.entity.Entity;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Drives GameActivity under Robolectric: time, touches in camera pixels, keys. */
public class Game {
	public final ActivityController<GameActivity> controller;
	public final GameActivity activity;

	public Game() {
		controller = Robolectric.buildActivity(GameActivity.class).setup();
		activity = controller.get();
	}

	/** Launches and runs past the splash to the main menu. */
	public static Game start() {
		Game game = new Game();
		game.run(2.5f);
		return game;
	}

	public void run(float seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
	}

	/** Saved progress (LevelSaver's preferences), to seed before the game starts. */
	public static SharedPreferences.Editor progress() {
		return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit();
	}

	/** The current scene's entity at the given child indices, e.g. entity(5, 0). */
	public Entity entity(int... path) {
		Entity entity = scenes().getCurrentScene();
		for (int i : path) {
			entity = (Entity) entity.getChildByIndex(i);
		}
		return entity;
	}

	public SceneManager scenes() {
		return SceneManager.getInstance();
	}

	public void touch(int action, float x, float y) {
		View content = activity.findViewById(android.R.id.content);
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
		content.dispatchTouchEvent(event);
		event.recycle();
	}

	/** A press as a finger gives it: down, two slight moves, up, all before the next frame. */
	public void press(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_MOVE, x + 2, y);
		touch(MotionEvent.ACTION_MOVE, x + 4, y);
		touch(MotionEvent.ACTION_UP, x + 4, y);
	}

	/** Runs past a button's 0.05 s press animation and counts the scene loads waiting on the engine. */
	public int loadsQueued() throws Exception {
		run(0.08f);
		return ((java.util.List<?>) DrivingTest.field(org.andengine.engine.Engine.class, ResourcesManager.getInstance().engine, "mUpdateHandlers")).size();
	}

	public void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	/** Down at (x0, y), ten moves to x1, up there. */
	public void drag(float x0, float x1, float y) {
		touch(MotionEvent.ACTION_DOWN, x0, y);
		for (int i = 1; i <= 10; i++) {
			touch(MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / 10, y);
		}
		touch(MotionEvent.ACTION_UP, x1, y);
	}

	public void back() {
		activity.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
	}

	/** Opens a level as the level window does, and runs until its game scene shows. */
	public GameScene play(WORLD_NAME world, int level) {
		WorldSelector2.setCurrentWorld(world);
		scenes().setLevelId(level);
		boolean fromGame = scenes().getCurrentScene() instanceof GameScene;
		if (fromGame) {
			scenes().getCurrentScene().disposeScene();
		}
		scenes().loadGameScene(ResourcesManager.getInstance().engine, fromGame);
		run(0.7f);
		return (GameScene) scenes().getCurrentScene();
	}

	/** The first child of the scene of that type (anonymous subclasses count). */
	public static <T> T find(Entity parent, Class<T> type) {
		for (int i = 0; i < parent.getChildCount(); i++) {
			if (type.isInstance(parent.getChildByIndex(i))) {
				return type.cast(parent.getChildByIndex(i));
			}
		}
		return null;
	}

	public void gas(boolean down) {
		touch(down ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_UP, 725, 390);
	}

	public void brake(boolean down) {
		touch(down ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_UP, 75, 390);
	}

	/** Carries the whole rig past the flag at once, for tests of what follows a finish. */
	public void finish(GameScene scene) {
		BaseTractor tractor = find(scene, BaseTractor.class);
		float shift = (GameScene.getFlagPositionX() - tractor.getX() + 10) / 32f;
		for (Iterator<Body> bodies = scene.getPhysicsWorld().getBodies(); bodies.hasNext();) {
			Body body = bodies.next();
			if (body.getType() == BodyDef.BodyType.DynamicBody) {
				body.setTransform(body.getPosition().x + shift, body.getPosition().y - 2, body.getAngle());
			}
		}
		run(0.6f);
	}
}
