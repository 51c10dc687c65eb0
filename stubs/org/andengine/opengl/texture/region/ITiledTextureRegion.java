/* Stand-in for AndEngine (GLES2): no GL, no drawing; only what the game calls. */
package org.andengine.opengl.texture.region;

/** getWidth and getHeight give one tile's size. */
public interface ITiledTextureRegion extends ITextureRegion {
	int getTileCount();
}
