/* Stand-in for AndEngine (GLES2): no GL, no drawing; only what the game calls. */
package org.andengine.engine.camera.hud;

import org.andengine.entity.scene.Scene;

/** A scene in camera coordinates, over the game scene; it gets touches first. */
public class HUD extends Scene {
	public HUD() {
		setBackgroundEnabled(false);
	}
}
