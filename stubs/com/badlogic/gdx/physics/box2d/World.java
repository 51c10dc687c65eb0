/* Stand-in for libgdx's Box2D wrapper as AndEngine's Box2D extension ships it: thin classes handing all physics to jbox2d 2.2.1.1. */
package com.badlogic.gdx.physics.box2d;

import com.badlogic.gdx.math.Vector2;

import java.util.ArrayList;
import java.util.Iterator;

import org.jbox2d.common.Vec2;

/**
 * Holds a jbox2d world. Each jbox2d body, fixture and joint keeps its wrapper as its jbox2d user
 * data, which is how callbacks find the wrappers again.
 */
public class World {
	private final org.jbox2d.dynamics.World world;

	public World(Vector2 gravity, boolean allowSleep) {
		world = new org.jbox2d.dynamics.World(new Vec2(gravity.x, gravity.y));
		world.setAllowSleep(allowSleep);
	}

	public void step(float timeStep, int velocityIterations, int positionIterations) {
		world.step(timeStep, velocityIterations, positionIterations);
	}

	public Body createBody(BodyDef def) {
		org.jbox2d.dynamics.BodyDef jdef = new org.jbox2d.dynamics.BodyDef();
		jdef.type = def.type == BodyDef.BodyType.DynamicBody ? org.jbox2d.dynamics.BodyType.DYNAMIC
				: def.type == BodyDef.BodyType.KinematicBody ? org.jbox2d.dynamics.BodyType.KINEMATIC
						: org.jbox2d.dynamics.BodyType.STATIC;
		jdef.position.set(def.position.x, def.position.y);
		jdef.angle = def.angle;
		return new Body(world.createBody(jdef), def.type);
	}

	/** Also destroys the body's joints, as Box2D does; destroying them again later does nothing. */
	public void destroyBody(Body body) {
		if (body.destroyed) {
			return;
		}
		for (org.jbox2d.dynamics.joints.JointEdge edge = body.body.getJointList(); edge != null; edge = edge.next) {
			((Joint) edge.joint.getUserData()).destroyed = true;
		}
		world.destroyBody(body.body);
		body.destroyed = true;
	}

	public Joint createJoint(JointDef def) {
		return new Joint(world.createJoint(def.toJbox()));
	}

	public void destroyJoint(Joint joint) {
		if (!joint.destroyed) {
			world.destroyJoint(joint.joint);
			joint.destroyed = true;
		}
	}

	/** A snapshot, so the caller may destroy bodies while walking it. */
	public Iterator<Body> getBodies() {
		ArrayList<Body> bodies = new ArrayList<Body>(world.getBodyCount());
		for (org.jbox2d.dynamics.Body b = world.getBodyList(); b != null; b = b.getNext()) {
			bodies.add((Body) b.getUserData());
		}
		return bodies.iterator();
	}

	/** A snapshot, so the caller may destroy joints while walking it. */
	public Iterator<Joint> getJoints() {
		ArrayList<Joint> joints = new ArrayList<Joint>(world.getJointCount());
		for (org.jbox2d.dynamics.joints.Joint j = world.getJointList(); j != null; j = j.getNext()) {
			joints.add((Joint) j.getUserData());
		}
		return joints.iterator();
	}

	public void setContactListener(final ContactListener listener) {
		if (listener == null) {
			world.setContactListener(null);
			return;
		}
		world.setContactListener(new org.jbox2d.callbacks.ContactListener() {
			private final Contact contact = new Contact();
			private final Manifold manifold = new Manifold();
			private final ContactImpulse impulse = new ContactImpulse();

			@Override
			public void beginContact(org.jbox2d.dynamics.contacts.Contact c) {
				contact.contact = c;
				listener.beginContact(contact);
			}

			@Override
			public void endContact(org.jbox2d.dynamics.contacts.Contact c) {
				contact.contact = c;
				listener.endContact(contact);
			}

			@Override
			public void preSolve(org.jbox2d.dynamics.contacts.Contact c, org.jbox2d.collision.Manifold oldManifold) {
				contact.contact = c;
				listener.preSolve(contact, manifold);
			}

			@Override
			public void postSolve(org.jbox2d.dynamics.contacts.Contact c, org.jbox2d.callbacks.ContactImpulse i) {
				contact.contact = c;
				listener.postSolve(contact, impulse);
			}
		});
	}

	public void setContinuousPhysics(boolean flag) {
		world.setContinuousPhysics(flag);
	}

	/** With false, forces stay on the bodies after a step until clearForces. */
	public void setAutoClearForces(boolean flag) {
		world.setAutoClearForces(flag);
	}

	public void clearForces() {
		world.clearForces();
	}
}
