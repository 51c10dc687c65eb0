/* Stand-in for AndEngine (GLES2): no GL, no drawing; only what the game calls. */
package org.andengine.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import org.andengine.audio.music.MusicManager;
import org.andengine.audio.sound.SoundManager;
import org.andengine.engine.Engine;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.IGameInterface;

/**
 * Makes the engine from onCreateEngineOptions, shows a plain view that hands touches to it, then
 * runs onCreateResources, onCreateScene and onPopulateScene, each callback going on to the next.
 * The engine ticks while the activity is resumed.
 */
public abstract class BaseGameActivity extends Activity implements IGameInterface {
	protected Engine mEngine;

	@Override
	protected void onCreate(final Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
		mEngine = new Engine(onCreateEngineOptions());
		final View view = new View(this);
		view.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(final View pView, final MotionEvent pMotionEvent) {
				// The engine takes every gesture, so the rest of it (move, up) comes here too.
				mEngine.onTouch(pView, pMotionEvent);
				return true;
			}
		});
		setContentView(view);
		try {
			onCreateResources(new OnCreateResourcesCallback() {
				@Override
				public void onCreateResourcesFinished() {
					try {
						onCreateScene(new OnCreateSceneCallback() {
							@Override
							public void onCreateSceneFinished(final Scene pScene) {
								mEngine.setScene(pScene);
								try {
									onPopulateScene(pScene, new OnPopulateSceneCallback() {
										@Override
										public void onPopulateSceneFinished() {
										}
									});
								} catch (final Exception e) {
									throw new RuntimeException(e);
								}
							}
						});
					} catch (final Exception e) {
						throw new RuntimeException(e);
					}
				}
			});
		} catch (final Exception e) {
			throw new RuntimeException(e);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		mEngine.start();
	}

	@Override
	protected void onPause() {
		mEngine.stop();
		super.onPause();
	}

	public Engine getEngine() { return mEngine; }
	public TextureManager getTextureManager() { return mEngine.getTextureManager(); }
	public FontManager getFontManager() { return mEngine.getFontManager(); }
	public MusicManager getMusicManager() { return mEngine.getMusicManager(); }
	public SoundManager getSoundManager() { return mEngine.getSoundManager(); }
	public VertexBufferObjectManager getVertexBufferObjectManager() { return mEngine.getVertexBufferObjectManager(); }
}
