/* Stand-in for libgdx's Box2D wrapper as AndEngine's Box2D extension ships it: thin classes handing all physics to jbox2d 2.2.1.1. */
package com.badlogic.gdx.physics.box2d;

import com.badlogic.gdx.math.Vector2;

public class CircleShape extends Shape {
	private final org.jbox2d.collision.shapes.CircleShape shape = new org.jbox2d.collision.shapes.CircleShape();

	public void setRadius(float radius) {
		shape.m_radius = radius;
	}

	/** Centre in body coordinates (metres). */
	public void setPosition(Vector2 position) {
		shape.m_p.set(position.x, position.y);
	}

	@Override
	org.jbox2d.collision.shapes.Shape jbox() {
		return shape;
	}
}
