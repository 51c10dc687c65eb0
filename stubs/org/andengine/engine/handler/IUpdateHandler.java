/* Stand-in for AndEngine (GLES2): not the engine, only what the game calls. */
package org.andengine.engine.handler;

public interface IUpdateHandler {
	void onUpdate(float pSecondsElapsed);

	void reset();
}
