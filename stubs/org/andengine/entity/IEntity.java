/* Stand-in for AndEngine (GLES2): no GL, no drawing; only what the game calls. */
package org.andengine.entity;

import org.andengine.entity.modifier.IEntityModifier;

/** Origin top left, y down; rotation (degrees) and scale turn about the centre. */
public interface IEntity {
	float getX();

	float getY();

	float getWidth();

	float getHeight();

	float getRotation();

	void setPosition(float pX, float pY);

	void setRotation(float pRotation);

	void setScale(float pScale);

	void setVisible(boolean pVisible);

	boolean isVisible();

	void setIgnoreUpdate(boolean pIgnoreUpdate);

	void attachChild(IEntity pEntity);

	boolean detachSelf();

	IEntity getParent();

	void setParent(IEntity pEntity);

	void onUpdate(float pSecondsElapsed);

	void registerEntityModifier(IEntityModifier pEntityModifier);

	float[] convertLocalToSceneCoordinates(float pX, float pY);

	float[] convertSceneToLocalCoordinates(float pX, float pY);
}
