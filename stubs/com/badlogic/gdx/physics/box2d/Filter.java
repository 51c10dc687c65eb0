/* Stand-in for libgdx's Box2D wrapper as AndEngine's Box2D extension ships it: thin classes handing all physics to jbox2d 2.2.1.1. */
package com.badlogic.gdx.physics.box2d;

/** Collision bits as shorts; jbox2d gets them as int with only the low 16 bits (so -1 is 0xFFFF). */
public class Filter {
	public short categoryBits = 1;
	public short maskBits = -1;
	public short groupIndex = 0;

	org.jbox2d.dynamics.Filter toJbox() {
		org.jbox2d.dynamics.Filter f = new org.jbox2d.dynamics.Filter();
		f.categoryBits = categoryBits & 0xFFFF;
		f.maskBits = maskBits & 0xFFFF;
		f.groupIndex = groupIndex;
		return f;
	}

	static Filter fromJbox(org.jbox2d.dynamics.Filter f) {
		Filter filter = new Filter();
		filter.categoryBits = (short) f.categoryBits;
		filter.maskBits = (short) f.maskBits;
		filter.groupIndex = (short) f.groupIndex;
		return filter;
	}
}
