/*
 * Holds a mutable x, y pair. distanceFrom gives the straight-line distance through Math.hypot, for
 * example 5 between (0, 0) and (3, 4).
 */
package com.talsarex.gotractor.base;

/**
 * A mutable 2D point.
 */
public class Point {

	private float x;
	private float y;

	public Point(float x, float y) {
		set(x, y);
	}

	public void set(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}

	public float distanceFrom(Point other) {
		return (float) Math.hypot(x - other.x, y - other.y);
	}

}
