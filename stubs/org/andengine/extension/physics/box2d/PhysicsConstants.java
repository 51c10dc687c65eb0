/* Stand-in for AndEngine's Box2D extension (GLES2): not the extension, only what the game calls. */
package org.andengine.extension.physics.box2d;

public class PhysicsConstants {
	/** Pixels per metre. */
	public static final float PIXEL_TO_METER_RATIO_DEFAULT = 32;
}
