/* Stand-in for AndEngine (GLES2): no GL, no drawing; only what the game calls. */
package org.andengine.opengl.font;

public interface IFont {
	/** Advance of one character, in pixels. */
	float getLetterWidth(char pCharacter);

	float getLineHeight();
}
