/* Stand-in for AndEngine (GLES2): no GL, no drawing; only what the game calls. */
package org.andengine.util.debug;

import android.util.Log;

public class Debug {
	private static DebugLevel sDebugLevel = DebugLevel.ERROR;

	public static void setDebugLevel(final DebugLevel pDebugLevel) {
		sDebugLevel = pDebugLevel;
	}

	public static void e(final Throwable pThrowable) {
		if (sDebugLevel != DebugLevel.NONE) {
			Log.e("AndEngine", pThrowable.getMessage(), pThrowable);
		}
	}

	public enum DebugLevel {
		NONE, ERROR
	}
}
