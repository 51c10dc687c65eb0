/* Stand-in for libgdx's Box2D wrapper as AndEngine's Box2D extension ships it: thin classes handing all physics to jbox2d 2.2.1.1. */
package com.badlogic.gdx.physics.box2d;

/** Made by World.createJoint. */
public class Joint {
	final org.jbox2d.dynamics.joints.Joint joint;
	boolean destroyed;

	Joint(org.jbox2d.dynamics.joints.Joint joint) {
		this.joint = joint;
		joint.setUserData(this);
	}
}
