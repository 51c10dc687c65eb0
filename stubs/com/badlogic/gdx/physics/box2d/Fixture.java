/* Stand-in for libgdx's Box2D wrapper as AndEngine's Box2D extension ships it: thin classes handing all physics to jbox2d 2.2.1.1. */
package com.badlogic.gdx.physics.box2d;

/** Made by Body.createFixture. */
public class Fixture {
	private final org.jbox2d.dynamics.Fixture fixture;

	Fixture(org.jbox2d.dynamics.Fixture fixture) {
		this.fixture = fixture;
		fixture.setUserData(this);
	}

	public Body getBody() {
		return (Body) fixture.getBody().getUserData();
	}

	public float getFriction() {
		return fixture.getFriction();
	}

	public boolean isSensor() {
		return fixture.isSensor();
	}

	/** Works inside a contact callback too; the filter is copied. */
	public void setFilterData(Filter filter) {
		fixture.setFilterData(filter.toJbox());
	}

	/** A copy. */
	public Filter getFilterData() {
		return Filter.fromJbox(fixture.getFilterData());
	}
}
