/* Stand-in for libgdx's Box2D wrapper as AndEngine's Box2D extension ships it: thin classes handing all physics to jbox2d 2.2.1.1. */
package com.badlogic.gdx.physics.box2d;

/** Passed to ContactListener.postSolve; the game reads nothing from it, so it carries nothing. */
public class ContactImpulse {
	ContactImpulse() {
	}
}
