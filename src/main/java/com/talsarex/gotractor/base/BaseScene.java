package com.talsarex.gotractor.base;

import android.app.Activity;

import com.talsarex.gotractor.manager.ResourcesManager;
import com.talsarex.gotractor.manager.SceneManager;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.SmoothCamera;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Base of every scene: takes the shared engine objects from ResourcesManager, which must be
 * prepared first.
 */
public abstract class BaseScene extends Scene {

	protected Engine engine;
	protected Activity activity;
	protected ResourcesManager resourcesManager;
	protected VertexBufferObjectManager vbom;
	protected SmoothCamera camera;

	/** The dimming layer while a window is shown over the scene; null when bright. */
	private Rectangle darkLayer;

	public BaseScene() {
		this.resourcesManager = ResourcesManager.getInstance();
		this.engine = resourcesManager.engine;
		this.activity = resourcesManager.activity;
		this.vbom = resourcesManager.vbom;
		this.camera = resourcesManager.camera;
	}

	public abstract void onBackKeyPressed();

	public abstract SceneManager.SceneType getSceneType();

	public abstract void disposeScene();

	public abstract void pauseMusicAndSounds();

	public abstract void resumeMusicAndSounds();

	/**
	 * Dims the scene under a window: a half transparent black layer over three camera sizes around
	 * the camera centre, on top of the scene's children.
	 */
	public void setDark(Scene scene) {
		setBright();
		float width = camera.getWidth() * 3;
		float height = camera.getHeight() * 3;
		darkLayer = new Rectangle(camera.getCenterX() - width / 2, camera.getCenterY() - height / 2, width, height, vbom);
		darkLayer.setColor(0, 0, 0);
		darkLayer.setAlpha(0.5f);
		darkLayer.setZIndex(Integer.MAX_VALUE);
		scene.attachChild(darkLayer);
		scene.sortChildren();
	}

	public void setBright() {
		if (darkLayer != null) {
			darkLayer.detachSelf();
			darkLayer = null;
		}
	}
}
