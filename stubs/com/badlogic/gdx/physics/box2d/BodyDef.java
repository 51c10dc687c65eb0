/* Stand-in for libgdx's Box2D wrapper as AndEngine's Box2D extension ships it: thin classes handing all physics to jbox2d 2.2.1.1. */
package com.badlogic.gdx.physics.box2d;

import com.badlogic.gdx.math.Vector2;

public class BodyDef {
	public enum BodyType {
		StaticBody, KinematicBody, DynamicBody
	}

	public BodyType type = BodyType.StaticBody;
	/** Metres. */
	public final Vector2 position = new Vector2();
	/** Radians. */
	public float angle;
}
