/* Stand-in for AndEngine (GLES2): no GL, no drawing; only what the game calls. */
package org.andengine.opengl.texture;

public class TextureOptions {
	public static final TextureOptions BILINEAR = new TextureOptions(false, false);
	public static final TextureOptions BILINEAR_PREMULTIPLYALPHA = new TextureOptions(false, true);
	public static final TextureOptions REPEATING_BILINEAR_PREMULTIPLYALPHA = new TextureOptions(true, true);

	public final boolean mRepeating, mPreMultiplyAlpha;

	private TextureOptions(final boolean pRepeating, final boolean pPreMultiplyAlpha) {
		mRepeating = pRepeating;
		mPreMultiplyAlpha = pPreMultiplyAlpha;
	}
}
