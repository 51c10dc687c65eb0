/* Stand-in for libgdx's Box2D wrapper as AndEngine's Box2D extension ships it: thin classes handing all physics to jbox2d 2.2.1.1. */
package com.badlogic.gdx.physics.box2d;

/** Handed to a ContactListener; valid only during the callback. */
public class Contact {
	org.jbox2d.dynamics.contacts.Contact contact;

	Contact() {
	}

	public Fixture getFixtureA() {
		return (Fixture) contact.getFixtureA().getUserData();
	}

	public Fixture getFixtureB() {
		return (Fixture) contact.getFixtureB().getUserData();
	}
}
