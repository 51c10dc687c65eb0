/* Stand-in for AndEngine (GLES2): no GL, no drawing; only what the game calls. */
package org.andengine.entity.primitive;

import org.andengine.entity.Entity;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/** A polygon filled with a repeating texture; its size spans its vertices from 0,0. */
public class TexturedPolygon extends Entity {
	private final float[] mVertexX, mVertexY;
	private final ITextureRegion mTextureRegion;

	public TexturedPolygon(final float pX, final float pY, final float[] pVertexX, final float[] pVertexY, final ITextureRegion pTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY);
		mVertexX = pVertexX;
		mVertexY = pVertexY;
		mTextureRegion = pTextureRegion;
		for (int i = 0; i < pVertexX.length; i++) {
			mWidth = Math.max(mWidth, pVertexX[i]);
			mHeight = Math.max(mHeight, pVertexY[i]);
		}
	}

	public float[] getVertexX() { return mVertexX; }
	public float[] getVertexY() { return mVertexY; }
	public ITextureRegion getTextureRegion() { return mTextureRegion; }
}
