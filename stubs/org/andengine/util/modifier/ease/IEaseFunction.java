/* Stand-in for AndEngine (GLES2): no GL, no drawing; only what the game calls. */
package org.andengine.util.modifier.ease;

public interface IEaseFunction {
	/** Progress from 0 to 1 (it may overshoot) after pSecondsElapsed of pDuration. */
	float getPercentage(float pSecondsElapsed, float pDuration);
}
