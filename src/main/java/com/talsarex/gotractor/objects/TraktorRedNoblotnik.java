/*
 * Configures a TraktorBlue with the traktor1 regions and body file, then sets its smoke and hitch
 * points. Unlike TraktorGreen, it attaches no mudguard.
 */
package com.talsarex.gotractor.objects;

import android.app.Activity;

import com.talsarex.gotractor.base.Point;
import com.talsarex.gotractor.manager.ResourcesManager;
import com.talsarex.gotractor.scene.GameScene;

import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * The red tractor (level type "red"): the traktor1 body without its mudguard, driven like
 * TraktorBlue.
 */
public class TraktorRedNoblotnik extends TraktorBlue {

	public TraktorRedNoblotnik(float pX, float pY, VertexBufferObjectManager vbo, PhysicsWorld physicsWorld, Activity activity, GameScene scene) {
		super(pX, pY, ResourcesManager.getInstance().traktor1_maska_region, "xml/traktor1_maska.xml",
				ResourcesManager.getInstance().traktor1_kt_region, -2.5f, 34f,
				ResourcesManager.getInstance().traktor1_kp_region, 75f, 46f, vbo, physicsWorld, activity, scene);
		particlePoint = new Point(50f, -19.8f);
		// In metres from the body centre, with y down: the trailer hitch is 1.88 m left and 0.49 m
		// below, about 60 px and 16 px at 32 px per metre.
		zaczepPrzyczepyPoint = new Point(-1.88f, 0.49f);
		zaczepKlatkiPoint = new Point(-1.95f, 0.67f);
	}

}
