/*
 * Provides the pause overlay, a sprite centred on the camera with resume, retry and exit buttons.
 * The constructor attaches it to the HUD, registers all three touch areas at once and then hides
 * it. The setVisible override keeps the public static isShown in step with visibility and
 * re-enables clicks only when the window is shown, so a single press is accepted per showing.
 * Resume hides the window and restarts the current scene's updates, audio, brightness and timer;
 * retry and exit dispose the scene and load a game scene or the menu.
 */
package com.talsarex.gotractor.objects;

import com.talsarex.gotractor.GameActivity;
import com.talsarex.gotractor.manager.ResourcesManager;
import com.talsarex.gotractor.manager.SceneManager;
import com.talsarex.gotractor.scene.GameScene;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.modifier.IModifier;

public class PauseWindow extends Sprite {

    private Sprite resumeButton, retry_button, exitButton;
    /**
     * Defaults to false, so presses are ignored until setVisible(true) first runs.
     */
    private boolean canClick;
    /**
     * Static and public, so it reflects the last window whose visibility was set; the constructor
     * clears it for each new instance.
     */
    public static boolean isShown = false;

    public PauseWindow(HUD hud, VertexBufferObjectManager pVertexBufferObjectManager) {
        // Centres the window on the camera: x = CAMERA_WIDTH / 2 - region width / 2; for example,
        // an 800-wide camera and a 400-wide region give x = 200.
        super(GameActivity.CAMERA_WIDTH / 2.0f - ResourcesManager.getInstance().pause_window_region.getWidth() / 2.0f, GameActivity.CAMERA_HEIGHT / 2.0f - ResourcesManager.getInstance().pause_window_region.getHeight() / 2.0f, ResourcesManager.getInstance().pause_window_region, pVertexBufferObjectManager);
        isShown = false;
        hud.attachChild(this);
        attachButtons(pVertexBufferObjectManager, hud);
        // Goes through the override below, so isShown is set false here while canClick stays
        // false.
        setVisible(false);
    }

    private void attachButtons(VertexBufferObjectManager pSpriteVertexBufferObject, HUD hud) {
        resumeButton = new Sprite(114.15f, 95.5f, ResourcesManager.getInstance().pause_resume_region, pSpriteVertexBufferObject) {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                // Only a touch-down counts here; a move onto the button does not trigger it.
                if (canClick && pSceneTouchEvent.isActionDown()) {
                    canClick = false;
                    ScaleModifier modifier = new ScaleModifier(0.05f, 1, 1.14f);
                    modifier.addModifierListener(new IModifier.IModifierListener<IEntity>() {
                        @Override
                        public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
                        }

                        @Override
                        public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
                            ScaleModifier modifier = new ScaleModifier(0.05f, 1.14f, 1);
                            registerEntityModifier(modifier);
                            // Hiding through the override clears isShown, and the window stops
                            // updating while the current scene's updates, audio, brightness and
                            // the shared GameScene timer all resume.
                            PauseWindow.this.setVisible(false);
                            PauseWindow.this.setIgnoreUpdate(true);
                            SceneManager.getInstance().getCurrentScene().setIgnoreUpdate(false);
                            SceneManager.getInstance().getCurrentScene().resumeMusicAndSounds();
                            SceneManager.getInstance().getCurrentScene().setBright();
                            GameScene.timerText.resume();
                        }
                    });
                    registerEntityModifier(modifier);
                }
                return true;
            }
        };

        retry_button = new Sprite(114.15f, 172, ResourcesManager.getInstance().pause_retry_region, pSpriteVertexBufferObject) {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                if (canClick && pSceneTouchEvent.isActionDown()) {
                    canClick = false;
                    ScaleModifier modifier = new ScaleModifier(0.05f, 1, 1.14f);
                    modifier.addModifierListener(new IModifier.IModifierListener<IEntity>() {
                        @Override
                        public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
                        }

                        @Override
                        public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
                            ScaleModifier modifier = new ScaleModifier(0.05f, 1.14f, 1);
                            registerEntityModifier(modifier);

                            // Retry disposes the scene before loadGameScene, passing true, builds
                            // a fresh game scene.
                            SceneManager.getInstance().getCurrentScene().disposeScene();
                            SceneManager.getInstance().loadGameScene(ResourcesManager.getInstance().engine, true);
                        }
                    });
                    registerEntityModifier(modifier);
                }
                return true;
            }
        };

        exitButton = new Sprite(114.15f, 248.5f, ResourcesManager.getInstance().pause_exit_region, pSpriteVertexBufferObject) {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                if (canClick && pSceneTouchEvent.isActionDown()) {
                    canClick = false;
                    ScaleModifier modifier = new ScaleModifier(0.05f, 1, 1.14f);
                    modifier.addModifierListener(new IModifier.IModifierListener<IEntity>() {
                        @Override
                        public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
                        }

                        @Override
                        public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
                            ScaleModifier modifier = new ScaleModifier(0.05f, 1.14f, 1);
                            registerEntityModifier(modifier);
                            SceneManager.getInstance().getCurrentScene().disposeScene();
                            SceneManager.getInstance().loadMenuScene(ResourcesManager.getInstance().engine);
                        }
                    });
                    registerEntityModifier(modifier);
                }

                return true;
            }
        };

        // Registered once at construction and never unregistered, so the canClick gate is what
        // keeps presses from acting while the window has not been shown.
        hud.registerTouchArea(resumeButton);
        hud.registerTouchArea(retry_button);
        hud.registerTouchArea(exitButton);
        attachChild(resumeButton);
        attachChild(retry_button);
        attachChild(exitButton);
    }

    @Override
    public void setVisible(boolean pVisible) {
        super.setVisible(pVisible);
        if (pVisible){
            isShown = true;
            canClick = true;
        }
        else isShown = false;
    }
}
