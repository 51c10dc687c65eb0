/* Stand-in for libgdx's Box2D wrapper as AndEngine's Box2D extension ships it: thin classes handing all physics to jbox2d 2.2.1.1. */
package com.badlogic.gdx.physics.box2d;

/** A fixture copies its shape, so a shape may be reused or dropped after createFixture. */
public abstract class Shape {
	abstract org.jbox2d.collision.shapes.Shape jbox();

	/** Nothing to free: jbox2d's shapes are plain Java objects. */
	public void dispose() {
	}
}
