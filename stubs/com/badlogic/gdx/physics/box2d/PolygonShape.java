/* Stand-in for libgdx's Box2D wrapper as AndEngine's Box2D extension ships it: thin classes handing all physics to jbox2d 2.2.1.1. */
package com.badlogic.gdx.physics.box2d;

import com.badlogic.gdx.math.Vector2;

import org.jbox2d.common.Vec2;

public class PolygonShape extends Shape {
	private final org.jbox2d.collision.shapes.PolygonShape shape = new org.jbox2d.collision.shapes.PolygonShape();

	/** A convex polygon of 3 to 8 vertices (metres); jbox2d takes their convex hull, so any order works. */
	public void set(Vector2[] vertices) {
		Vec2[] v = new Vec2[vertices.length];
		for (int i = 0; i < vertices.length; i++) {
			v[i] = new Vec2(vertices[i].x, vertices[i].y);
		}
		shape.set(v, v.length);
	}

	public void setAsBox(float hx, float hy) {
		shape.setAsBox(hx, hy);
	}

	/** Centre in body coordinates (metres), angle in radians. */
	public void setAsBox(float hx, float hy, Vector2 center, float angle) {
		shape.setAsBox(hx, hy, new Vec2(center.x, center.y), angle);
	}

	@Override
	org.jbox2d.collision.shapes.Shape jbox() {
		return shape;
	}
}
