/* Stand-in for AndEngine (GLES2): no GL, no drawing; only what the game calls. */
package org.andengine.opengl.font;

import java.util.HashSet;

import org.andengine.opengl.texture.ITexture;

/** Keeps the size and colours; glyphs are not rendered. A letter is 0.6 of the size wide. */
public class Font implements IFont {
	private final FontManager mFontManager;
	private final ITexture mTexture;
	private final String mAssetPath;
	private final float mSize;
	private final int mColor, mStrokeColor;
	private final float mStrokeWidth;
	private final HashSet<Character> mPreparedLetters = new HashSet<Character>();

	public Font(final FontManager pFontManager, final ITexture pTexture, final String pAssetPath, final float pSize, final int pColor, final float pStrokeWidth, final int pStrokeColor) {
		mFontManager = pFontManager;
		mTexture = pTexture;
		mAssetPath = pAssetPath;
		mSize = pSize;
		mColor = pColor;
		mStrokeWidth = pStrokeWidth;
		mStrokeColor = pStrokeColor;
	}

	public void load() {
		mTexture.load();
		mFontManager.loadFont(this);
	}

	public void prepareLetters(final char... pCharacters) {
		for (final char c : pCharacters) {
			mPreparedLetters.add(c);
		}
	}

	public float getLetterWidth(final char pCharacter) { return mSize * 0.6f; }
	public float getLineHeight() { return mSize; }
	public String getAssetPath() { return mAssetPath; }
	public int getColor() { return mColor; }
}
