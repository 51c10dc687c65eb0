/* Stand-in for AndEngine's Box2D extension (GLES2): not the extension, only what the game calls. */
package org.andengine.extension.physics.box2d;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Joint;
import com.badlogic.gdx.physics.box2d.JointDef;
import com.badlogic.gdx.physics.box2d.World;

import java.util.ArrayList;
import java.util.Iterator;

import org.andengine.engine.handler.IUpdateHandler;

/** An update handler that steps its world by each frame's time, then moves the connected shapes. */
public class PhysicsWorld implements IUpdateHandler {
	protected final World mWorld;
	protected final int mVelocityIterations;
	protected final int mPositionIterations;
	private final ArrayList<PhysicsConnector> mPhysicsConnectors = new ArrayList<PhysicsConnector>();

	public PhysicsWorld(final Vector2 pGravity, final boolean pAllowSleep) {
		this(pGravity, pAllowSleep, 8, 3);
	}

	public PhysicsWorld(final Vector2 pGravity, final boolean pAllowSleep, final int pVelocityIterations, final int pPositionIterations) {
		mWorld = new World(pGravity, pAllowSleep);
		mVelocityIterations = pVelocityIterations;
		mPositionIterations = pPositionIterations;
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		step(pSecondsElapsed);
		for (int i = 0; i < mPhysicsConnectors.size(); i++) {
			mPhysicsConnectors.get(i).onUpdate(pSecondsElapsed);
		}
	}

	/** Advances the world by one frame; subclasses may split it into several steps. */
	protected void step(final float pSecondsElapsed) {
		mWorld.step(pSecondsElapsed, mVelocityIterations, mPositionIterations);
	}

	/** Nothing to reset: bodies, joints and connectors stay. */
	@Override
	public void reset() {
	}

	/** jbox2d holds nothing outside the Java heap, so this only drops the connectors. */
	public void dispose() {
		clearPhysicsConnectors();
	}

	public void registerPhysicsConnector(final PhysicsConnector pPhysicsConnector) {
		mPhysicsConnectors.add(pPhysicsConnector);
	}

	public void unregisterPhysicsConnector(final PhysicsConnector pPhysicsConnector) {
		mPhysicsConnectors.remove(pPhysicsConnector);
	}

	public void clearPhysicsConnectors() {
		mPhysicsConnectors.clear();
	}

	public Body createBody(final BodyDef pDef) {
		return mWorld.createBody(pDef);
	}

	/** Also destroys the body's joints. */
	public void destroyBody(final Body pBody) {
		mWorld.destroyBody(pBody);
	}

	public Joint createJoint(final JointDef pJointDef) {
		return mWorld.createJoint(pJointDef);
	}

	public void destroyJoint(final Joint pJoint) {
		mWorld.destroyJoint(pJoint);
	}

	/** A snapshot of the world's bodies. */
	public Iterator<Body> getBodies() {
		return mWorld.getBodies();
	}

	/** A snapshot of the world's joints. */
	public Iterator<Joint> getJoints() {
		return mWorld.getJoints();
	}

	public void setContactListener(final ContactListener pListener) {
		mWorld.setContactListener(pListener);
	}

	public void setContinuousPhysics(final boolean pEnabled) {
		mWorld.setContinuousPhysics(pEnabled);
	}

	public void clearForces() {
		mWorld.clearForces();
	}
}
