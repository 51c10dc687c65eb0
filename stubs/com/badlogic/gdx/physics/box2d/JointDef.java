/* Stand-in for libgdx's Box2D wrapper as AndEngine's Box2D extension ships it: thin classes handing all physics to jbox2d 2.2.1.1. */
package com.badlogic.gdx.physics.box2d;

import com.badlogic.gdx.math.Vector2;

import org.jbox2d.common.Vec2;

public abstract class JointDef {
	public Body bodyA;
	public Body bodyB;
	public boolean collideConnected;

	/** The jbox2d definition that World.createJoint hands to jbox2d. */
	protected abstract org.jbox2d.dynamics.joints.JointDef toJbox();

	/** Copies this definition's bodies and flag into def. */
	protected <T extends org.jbox2d.dynamics.joints.JointDef> T fill(T def) {
		def.bodyA = jbox(bodyA);
		def.bodyB = jbox(bodyB);
		def.collideConnected = collideConnected;
		return def;
	}

	protected static org.jbox2d.dynamics.Body jbox(Body body) {
		return body.body;
	}

	protected static Vec2 vec(Vector2 v) {
		return new Vec2(v.x, v.y);
	}
}
