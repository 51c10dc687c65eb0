/* Stand-in for AndEngine (GLES2): no GL, no drawing; only what the game calls. */
package org.andengine.entity.particle;

import org.andengine.engine.handler.physics.PhysicsHandler;
import org.andengine.entity.IEntity;

/** An entity with its own velocity and acceleration, a life time and an expiry time. */
public class Particle<T extends IEntity> {
	private final T mEntity;
	private final PhysicsHandler mPhysicsHandler;
	private float mLifeTime, mExpireTime = -1;

	public Particle(final T pEntity) {
		mEntity = pEntity;
		mPhysicsHandler = new PhysicsHandler(pEntity);
	}

	public T getEntity() { return mEntity; }
	public PhysicsHandler getPhysicsHandler() { return mPhysicsHandler; }
	public float getLifeTime() { return mLifeTime; }
	public void setExpireTime(final float pExpireTime) { mExpireTime = pExpireTime; }
	public boolean isExpired() { return mExpireTime >= 0 && mLifeTime >= mExpireTime; }

	public void onUpdate(final float pSecondsElapsed) {
		mLifeTime += pSecondsElapsed;
		mPhysicsHandler.onUpdate(pSecondsElapsed);
	}
}
