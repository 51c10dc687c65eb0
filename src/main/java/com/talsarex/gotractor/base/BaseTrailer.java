package com.talsarex.gotractor.base;

import com.badlogic.gdx.physics.box2d.Body;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * The sprite of a trailer; its body, hitch and brake come from the subclass.
 */
public abstract class BaseTrailer extends Sprite {

	/** Set through setBrake while the brake pedal is held. */
	protected boolean isBrakePressed;

	public BaseTrailer(float pX, float pY, ITextureRegion pTextureRegion, VertexBufferObjectManager vbom) {
		super(pX, pY, pTextureRegion, vbom);
	}

	public abstract Body getBody();

	public abstract void setBrake(boolean touch_flag);

	public abstract void attachToTractor(BaseTractor tractor);
}
