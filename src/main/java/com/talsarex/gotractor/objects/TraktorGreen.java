/*
 * Configures a TraktorBlue with the traktor2 regions and body file. It then sets the smoke origin
 * and the trailer and cage hitch points, and adds a mudguard sprite as a child so that it moves
 * with the tractor.
 */
package com.talsarex.gotractor.objects;

import android.app.Activity;

import com.talsarex.gotractor.base.Point;
import com.talsarex.gotractor.manager.ResourcesManager;
import com.talsarex.gotractor.scene.GameScene;

import org.andengine.entity.sprite.Sprite;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * The green tractor (level type "green"): the tall traktor2 body with a mudguard over the rear
 * wheel, driven like TraktorBlue.
 */
public class TraktorGreen extends TraktorBlue {

	public TraktorGreen(float pX, float pY, VertexBufferObjectManager vbo, PhysicsWorld physicsWorld, Activity activity, GameScene scene) {
		super(pX, pY, ResourcesManager.getInstance().traktor2_maska_region, "xml/traktor2_maska_new.xml",
				ResourcesManager.getInstance().traktor2_kt_region, -3f, 40f,
				ResourcesManager.getInstance().traktor2_kp_region, 74f, 54f, vbo, physicsWorld, activity, scene);
		particlePoint = new Point(50f, -19.8f);
		// Hitch points are in metres from the body centre, with y growing downward, so the cage
		// hitch sits 0.18 m below the trailer hitch.
		zaczepPrzyczepyPoint = new Point(-1.8f, 0.65f);
		zaczepKlatkiPoint = new Point(-1.87f, 0.83f);
		// The mudguard's (-5, 30) is local to the tractor sprite; it is handed to the scene's
		// saveEntity before it is attached.
		Sprite blotnik = new Sprite(-5f, 30f, ResourcesManager.getInstance().traktor2_blotnik_region, vbo);
		scene.saveEntity(blotnik);
		attachChild(blotnik);
	}

}
