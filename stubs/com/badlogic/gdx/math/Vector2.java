/* Stand-in for libgdx's Vector2 as AndEngine's Box2D extension ships it: only the members the game calls. */
package com.badlogic.gdx.math;

/** A mutable 2D vector; the chaining methods change this vector and return it. */
public class Vector2 {
	/** Scratch vectors shared by all callers. */
	public static final Vector2 tmp = new Vector2();
	public static final Vector2 tmp2 = new Vector2();

	public float x;
	public float y;

	public Vector2() {
	}

	public Vector2(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public Vector2(Vector2 v) {
		this(v.x, v.y);
	}

	public Vector2 set(Vector2 v) {
		return set(v.x, v.y);
	}

	public Vector2 set(float x, float y) {
		this.x = x;
		this.y = y;
		return this;
	}

	public Vector2 add(Vector2 v) {
		return set(x + v.x, y + v.y);
	}

	public Vector2 sub(Vector2 v) {
		return set(x - v.x, y - v.y);
	}

	/** Scales by the scalar. */
	public Vector2 mul(float scalar) {
		return set(x * scalar, y * scalar);
	}

	/** Makes this a unit vector; a zero vector stays zero. */
	public Vector2 nor() {
		float len = len();
		if (len != 0) {
			mul(1 / len);
		}
		return this;
	}

	public float len() {
		return (float) Math.sqrt(x * x + y * y);
	}

	public float dst(Vector2 v) {
		float dx = v.x - x;
		float dy = v.y - y;
		return (float) Math.sqrt(dx * dx + dy * dy);
	}

	/** Angle from the +x axis toward +y, in degrees in [0, 360). */
	public float angle() {
		float angle = (float) Math.toDegrees(Math.atan2(y, x));
		if (angle < 0) {
			angle += 360;
		}
		return angle >= 360 ? 0 : angle;
	}

	public Vector2 cpy() {
		return new Vector2(this);
	}
}
