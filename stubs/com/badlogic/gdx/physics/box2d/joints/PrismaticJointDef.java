/* Stand-in for libgdx's Box2D wrapper as AndEngine's Box2D extension ships it: thin classes handing all physics to jbox2d 2.2.1.1. */
package com.badlogic.gdx.physics.box2d.joints;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.JointDef;

/** A slide along an axis in bodyA's frame; anchors in each body's frame (metres). */
public class PrismaticJointDef extends JointDef {
	public final Vector2 localAnchorA = new Vector2();
	public final Vector2 localAnchorB = new Vector2();
	public final Vector2 localAxisA = new Vector2(1, 0);
	public float referenceAngle;
	public boolean enableLimit;
	public float lowerTranslation;
	public float upperTranslation;
	public boolean enableMotor;
	public float maxMotorForce;
	public float motorSpeed;

	@Override
	protected org.jbox2d.dynamics.joints.JointDef toJbox() {
		org.jbox2d.dynamics.joints.PrismaticJointDef def = fill(new org.jbox2d.dynamics.joints.PrismaticJointDef());
		def.localAnchorA.set(localAnchorA.x, localAnchorA.y);
		def.localAnchorB.set(localAnchorB.x, localAnchorB.y);
		def.localAxisA.set(localAxisA.x, localAxisA.y);
		def.referenceAngle = referenceAngle;
		def.enableLimit = enableLimit;
		def.lowerTranslation = lowerTranslation;
		def.upperTranslation = upperTranslation;
		def.enableMotor = enableMotor;
		def.maxMotorForce = maxMotorForce;
		def.motorSpeed = motorSpeed;
		return def;
	}
}
