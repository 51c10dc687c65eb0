/* Stand-in for AndEngine (GLES2): no GL, no drawing; only what the game calls. */
package org.andengine.audio;

/** Play state, looping, volume, rate and position; no audio device is used. */
public class BaseAudioEntity {
	private final String mAssetPath;
	private boolean mPlaying, mLooping;
	private float mVolume = 1, mRate = 1;
	private int mPosition;

	public BaseAudioEntity(final String pAssetPath) {
		mAssetPath = pAssetPath;
	}

	public void play() { mPlaying = true; }
	public void resume() { mPlaying = true; }
	public void pause() { mPlaying = false; }

	public void stop() {
		mPlaying = false;
		mPosition = 0;
	}

	public boolean isPlaying() { return mPlaying; }
	public boolean isLooping() { return mLooping; }
	public void setLooping(final boolean pLooping) { mLooping = pLooping; }
	public float getVolume() { return mVolume; }
	public void setVolume(final float pVolume) { mVolume = pVolume; }
	public float getRate() { return mRate; }
	public void setRate(final float pRate) { mRate = pRate; }
	public int getPosition() { return mPosition; }
	public void seekTo(final int pMilliseconds) { mPosition = pMilliseconds; }
	public String getAssetPath() { return mAssetPath; }

	/** Opens and closes the asset, so a missing one throws. */
	public static String open(final android.content.res.AssetManager pAssetManager, final String pAssetPath) throws java.io.IOException {
		pAssetManager.open(pAssetPath).close();
		return pAssetPath;
	}
}
