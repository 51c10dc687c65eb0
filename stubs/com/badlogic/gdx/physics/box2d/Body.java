/* Stand-in for libgdx's Box2D wrapper as AndEngine's Box2D extension ships it: thin classes handing all physics to jbox2d 2.2.1.1. */
package com.badlogic.gdx.physics.box2d;

import com.badlogic.gdx.math.Vector2;

import java.util.ArrayList;

import org.jbox2d.common.Vec2;

/** Made by World.createBody. Vectors handed out are copies, never jbox2d's live ones. */
public class Body {
	final org.jbox2d.dynamics.Body body;
	boolean destroyed;
	private final BodyDef.BodyType type;
	private final ArrayList<Fixture> fixtures = new ArrayList<Fixture>();
	private Object userData;

	Body(org.jbox2d.dynamics.Body body, BodyDef.BodyType type) {
		this.body = body;
		this.type = type;
		body.setUserData(this);
	}

	public Fixture createFixture(FixtureDef def) {
		org.jbox2d.dynamics.FixtureDef jdef = new org.jbox2d.dynamics.FixtureDef();
		jdef.shape = def.shape.jbox();
		jdef.density = def.density;
		jdef.friction = def.friction;
		jdef.restitution = def.restitution;
		jdef.isSensor = def.isSensor;
		jdef.filter = def.filter.toJbox();
		Fixture fixture = new Fixture(body.createFixture(jdef));
		fixtures.add(fixture);
		return fixture;
	}

	/** The body's fixtures in creation order; do not change the list. */
	public ArrayList<Fixture> getFixtureList() {
		return fixtures;
	}

	public Vector2 getPosition() {
		return copy(body.getPosition());
	}

	/** Radians. */
	public float getAngle() {
		return body.getAngle();
	}

	public Vector2 getWorldCenter() {
		return copy(body.getWorldCenter());
	}

	public Vector2 getLinearVelocity() {
		return copy(body.getLinearVelocity());
	}

	public void setLinearVelocity(Vector2 v) {
		body.setLinearVelocity(new Vec2(v.x, v.y));
	}

	public float getAngularVelocity() {
		return body.getAngularVelocity();
	}

	public void setAngularVelocity(float omega) {
		body.setAngularVelocity(omega);
	}

	/** Wakes the body. */
	public void applyTorque(float torque) {
		body.applyTorque(torque);
	}

	public void setAngularDamping(float damping) {
		body.setAngularDamping(damping);
	}

	public float getAngularDamping() {
		return body.getAngularDamping();
	}

	/** Not while the world steps (not from a contact callback). */
	public void setActive(boolean flag) {
		body.setActive(flag);
	}

	public boolean isActive() {
		return body.isActive();
	}

	public void setTransform(Vector2 position, float angle) {
		setTransform(position.x, position.y, angle);
	}

	public void setTransform(float x, float y, float angle) {
		body.setTransform(new Vec2(x, y), angle);
	}

	/** A world vector in this body's frame. */
	public Vector2 getLocalVector(Vector2 worldVector) {
		return copy(body.getLocalVector(new Vec2(worldVector.x, worldVector.y)));
	}

	public float getMass() {
		return body.getMass();
	}

	public BodyDef.BodyType getType() {
		return type;
	}

	public Object getUserData() {
		return userData;
	}

	public void setUserData(Object userData) {
		this.userData = userData;
	}

	private static Vector2 copy(Vec2 v) {
		return new Vector2(v.x, v.y);
	}
}
