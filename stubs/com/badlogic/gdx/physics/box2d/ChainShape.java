/* Stand-in for libgdx's Box2D wrapper as AndEngine's Box2D extension ships it: thin classes handing all physics to jbox2d 2.2.1.1. */
package com.badlogic.gdx.physics.box2d;

import com.badlogic.gdx.math.Vector2;

import org.jbox2d.common.Vec2;

public class ChainShape extends Shape {
	private final org.jbox2d.collision.shapes.ChainShape shape = new org.jbox2d.collision.shapes.ChainShape();

	/** An open chain through the vertices (metres), at least two. */
	public void createChain(Vector2[] vertices) {
		Vec2[] v = new Vec2[vertices.length];
		for (int i = 0; i < vertices.length; i++) {
			v[i] = new Vec2(vertices[i].x, vertices[i].y);
		}
		shape.createChain(v, v.length);
	}

	@Override
	org.jbox2d.collision.shapes.Shape jbox() {
		return shape;
	}
}
