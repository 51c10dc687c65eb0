/* Stand-in for AndEngine (GLES2): no GL, no drawing; only what the game calls. */
package org.andengine.audio.music;

import org.andengine.audio.BaseAudioEntity;

public class Music extends BaseAudioEntity {
	public Music(final String pAssetPath) {
		super(pAssetPath);
	}
}
