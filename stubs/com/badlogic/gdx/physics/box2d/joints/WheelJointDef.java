/* Stand-in for libgdx's Box2D wrapper as AndEngine's Box2D extension ships it: thin classes handing all physics to jbox2d 2.2.1.1. */
package com.badlogic.gdx.physics.box2d.joints;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.JointDef;

/** A wheel on a sprung axis: anchors in each body's frame (metres), axis in bodyA's frame. */
public class WheelJointDef extends JointDef {
	public final Vector2 localAnchorA = new Vector2();
	public final Vector2 localAnchorB = new Vector2();
	public final Vector2 localAxisA = new Vector2(1, 0);
	public boolean enableMotor;
	public float maxMotorTorque;
	public float motorSpeed;
	public float frequencyHz = 2;
	public float dampingRatio = 0.7f;

	/** Sets the bodies, and the local anchors and axis from a world anchor and world axis. */
	public void initialize(Body bodyA, Body bodyB, Vector2 anchor, Vector2 axis) {
		this.bodyA = bodyA;
		this.bodyB = bodyB;
		org.jbox2d.dynamics.joints.WheelJointDef def = new org.jbox2d.dynamics.joints.WheelJointDef();
		def.initialize(jbox(bodyA), jbox(bodyB), vec(anchor), vec(axis));
		localAnchorA.set(def.localAnchorA.x, def.localAnchorA.y);
		localAnchorB.set(def.localAnchorB.x, def.localAnchorB.y);
		localAxisA.set(def.localAxisA.x, def.localAxisA.y);
	}

	@Override
	protected org.jbox2d.dynamics.joints.JointDef toJbox() {
		org.jbox2d.dynamics.joints.WheelJointDef def = fill(new org.jbox2d.dynamics.joints.WheelJointDef());
		def.localAnchorA.set(localAnchorA.x, localAnchorA.y);
		def.localAnchorB.set(localAnchorB.x, localAnchorB.y);
		def.localAxisA.set(localAxisA.x, localAxisA.y);
		def.enableMotor = enableMotor;
		def.maxMotorTorque = maxMotorTorque;
		def.motorSpeed = motorSpeed;
		def.frequencyHz = frequencyHz;
		def.dampingRatio = dampingRatio;
		return def;
	}
}
