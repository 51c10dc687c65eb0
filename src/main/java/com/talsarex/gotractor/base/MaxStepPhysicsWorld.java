package com.talsarex.gotractor.base;

import com.badlogic.gdx.math.Vector2;

import org.andengine.extension.physics.box2d.PhysicsWorld;

/**
 * A physics world that never steps by more than 1/stepsPerSecond at a time. A longer frame is
 * split into equal steps, as few as keep each within that limit, so a slow frame does not make the
 * simulation jump. Forces applied during a frame act in every one of its steps.
 */
public class MaxStepPhysicsWorld extends PhysicsWorld {

	private final float maxStep;

	public MaxStepPhysicsWorld(int stepsPerSecond, Vector2 gravity, boolean allowSleep, int velocityIterations, int positionIterations) {
		super(gravity, allowSleep, velocityIterations, positionIterations);
		maxStep = 1f / stepsPerSecond;
		// Forces are cleared once per frame, below, instead of after each step.
		mWorld.setAutoClearForces(false);
	}

	@Override
	protected void step(float pSecondsElapsed) {
		// For example 0.1 s at 30 steps per second gives three steps of 1/30 s, and 1/60 s gives
		// one. The small allowance keeps float rounding from adding a step.
		int steps = (int) Math.ceil(pSecondsElapsed / maxStep - 0.0001f);
		for (int i = 0; i < steps; i++) {
			mWorld.step(pSecondsElapsed / steps, mVelocityIterations, mPositionIterations);
		}
		mWorld.clearForces();
	}
}
