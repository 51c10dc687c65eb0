/*
 * Builds the panel shown when a level ends: three star tiles plus menu, replay and next-level
 * buttons, which drops onto the camera HUD with a bounce. The constructor only creates these
 * children; display() must be called afterwards to pick the star tiles, register the button touch
 * areas and attach everything to the HUD. A static flag shared by every instance is set by display
 * and cleared by the constructor or resetShowFlag, and isShown reports it. Each button, on its
 * first press, plays a short grow animation and then disposes the current scene and loads another
 * through SceneManager.
 */
package com.talsarex.gotractor.objects;

import com.talsarex.gotractor.GameActivity;
import com.talsarex.gotractor.manager.ResourcesManager;
import com.talsarex.gotractor.manager.SceneManager;
import com.talsarex.gotractor.menu.WORLD_NAME;
import com.talsarex.gotractor.scene.WorldSelector2;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.ease.EaseBounceOut;

public class LevelCompleteWindow extends Sprite {

    /**
     * Each id matches the TAG_ constant of the same name; display switches on the enum constant
     * itself, not on the id.
     */
    public enum StarsType {
        FINISH(10),
        FINISH_AND_TIME(20),
        FINISH_AND_BAGGAGE(21),
        ALL(30);

        private int id;

        StarsType(int id) {
            this.id = id;
        }

        public int getId() {
            return id;
        }
    }

    public static final int TAG_FINISH = 10,
            TAG_FINISH_AND_TIME = 20,
            TAG_FINISH_AND_BAGGAGE = 21,
            TAG_ALL = 30;

    /**
     * Static, so it tracks whichever window was most recently built or displayed, not a single
     * instance.
     */
    private static boolean showFlag = false;
    private Sprite go_to_menu_btn, play_again_btn, next_level_btn;
    private VertexBufferObjectManager vbom;
    private TiledSprite star1, star2, star3;
    private WORLD_NAME currentWorld;
    private Sprite worldUnlockedSprite;
    /**
     * Counts constructed windows for the whole process; nothing shown resets it, and display
     * passes it to the ad call after the drop animation.
     */
    private static int COMPLETE_COUNTER = 0;
    /**
     * The first accepted press clears it, so each window handles at most one button press.
     */
    private boolean canClick = true;

    public LevelCompleteWindow(VertexBufferObjectManager pSpriteVertexBufferObject) {
        super(0, 0, ResourcesManager.getInstance().complete_window_region, pSpriteVertexBufferObject);
        showFlag = false;
        currentWorld = WorldSelector2.getCurrentWorld();
        vbom = pSpriteVertexBufferObject;
        // Counted at construction, so a window that is built but never displayed still advances
        // the value later passed to showAdAfterLevel.
        COMPLETE_COUNTER++;
        setZIndex(4);
        // Stars are attached here, but buttons are only created; they are attached and made
        // touchable in display.
        attachStars();
        attachButtons();
    }

    private void attachStars() {
        // Local coordinates inside the window, spaced 127.04 apart (236.76 - 109.72 = 363.8 -
        // 236.76), all on the same row.
        star1 = new TiledSprite(109.72f, 173, ResourcesManager.getInstance().complete_stars_region, vbom);
        star2 = new TiledSprite(236.76f, 173, ResourcesManager.getInstance().complete_stars_region, vbom);
        star3 = new TiledSprite(363.8f, 173, ResourcesManager.getInstance().complete_stars_region, vbom);

        attachChild(star1);
        attachChild(star2);
        attachChild(star3);
    }

    private void attachButtons() {
        go_to_menu_btn = new Sprite(57.21f, 293.75f, ResourcesManager.getInstance().go_to_menu_region, vbom) {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                // Down or move starts the press animation, once. Navigation happens when the 0.05 s
                // grow to 1.14 finishes, not on touch up.
                if (canClick && (pSceneTouchEvent.isActionDown() || pSceneTouchEvent.isActionMove())) {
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

                            // The current scene is disposed before the menu is loaded, so the old
                            // scene is torn down before the new one takes over.
                            SceneManager.getInstance().getCurrentScene().disposeScene();
                            SceneManager.getInstance().loadMenuScene(ResourcesManager.getInstance().engine);
                        }
                    });
                    registerEntityModifier(modifier);
                }
                return true;
            }
        };

        play_again_btn = new Sprite(237.71f, 293.75f, ResourcesManager.getInstance().play_again_region, vbom) {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                if (canClick && (pSceneTouchEvent.isActionDown() || pSceneTouchEvent.isActionMove())) {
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

                            // Replay passes true to loadGameScene, where the next-level button
                            // passes false after advancing the level id.
                            SceneManager.getInstance().getCurrentScene().disposeScene();
                            SceneManager.getInstance().loadGameScene(ResourcesManager.getInstance().engine, true);
                        }
                    });
                    registerEntityModifier(modifier);
                }
                return true;
            }
        };

        next_level_btn = new Sprite(418.21f, 293.75f, ResourcesManager.getInstance().next_lvl_region, vbom) {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                if (canClick && (pSceneTouchEvent.isActionDown() || pSceneTouchEvent.isActionMove())) {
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
                            // The level id must be advanced before loadGameScene so the scene that
                            // loads reads the next level.
                            SceneManager.getInstance().increaseLevelId();
                            SceneManager.getInstance().loadGameScene(ResourcesManager.getInstance().engine, false);
                        }
                    });
                    registerEntityModifier(modifier);
                }
                return true;
            }
        };
    }

    /**
     * Must be called once after construction; worldUnlocked is final because the drop animation's
     * listener reads it when the animation ends.
     */
    public void display(StarsType star_type, final boolean worldUnlocked) {
        showFlag = true;
        // star1 always gets tile 0; star2 and star3 start at tile 1, which FINISH keeps. For
        // example, FINISH_AND_BAGGAGE leaves star2 at 1 and sets star3 to 0, while ALL sets both
        // to 0.
        star1.setCurrentTileIndex(0);
        star2.setCurrentTileIndex(1);
        star3.setCurrentTileIndex(1);

        switch (star_type) {
            case FINISH:
                break;
            case FINISH_AND_TIME:
                star2.setCurrentTileIndex(0);
                star3.setCurrentTileIndex(1);
                break;
            case FINISH_AND_BAGGAGE:
                star2.setCurrentTileIndex(1);
                star3.setCurrentTileIndex(0);
                break;
            case ALL:
                star2.setCurrentTileIndex(0);
                star3.setCurrentTileIndex(0);
                break;
        }

        // The buttons only receive touches once registered on this HUD; the constructor never
        // registers them.
        final HUD hud = ResourcesManager.getInstance().camera.getHUD();
        hud.registerTouchArea(go_to_menu_btn);
        hud.registerTouchArea(play_again_btn);

        attachChild(go_to_menu_btn);
        attachChild(play_again_btn);

        // No next level button after the last level of the last world
        if (!currentWorld.isLast() || (SceneManager.getInstance().getLevelId() != currentWorld.getLevels())) {
            hud.registerTouchArea(next_level_btn);
            attachChild(next_level_btn);
        }

        // Starts horizontally centred and 500 units off its centred y, so the window begins
        // outside its resting place before it is attached to the HUD.
        setPosition(GameActivity.CAMERA_WIDTH / 2.0f - getWidth() / 2.0f, GameActivity.CAMERA_HEIGHT / 2.0f - getHeight() / 2.0f - 500);
        hud.attachChild(this);

        // Moves over 0.4 s from that offset start to the centred y, with a bounce easing at the
        // end.
        MoveYModifier moveYModifier = new MoveYModifier(0.4f, this.getY(), GameActivity.CAMERA_HEIGHT / 2.0f - getHeight() / 2.0f, EaseBounceOut.getInstance());
        moveYModifier.addModifierListener(new IModifier.IModifierListener<IEntity>() {
            @Override
            public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
            }

            @Override
            public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
                // The ad call and the unlocked banner wait for the window to land, so neither
                // appears while it is still moving.
                ResourcesManager.getInstance().activity.showAdAfterLevel(COMPLETE_COUNTER);
                if (worldUnlocked) showWorldUnlockedSprite(hud);
            }
        });
        registerEntityModifier(moveYModifier);
    }

    private void showWorldUnlockedSprite(HUD hud) {
        // Attached to the HUD itself, not to the window, at a fixed HUD position; it is created
        // only when a world was unlocked.
        worldUnlockedSprite = new Sprite(1, 185, ResourcesManager.getInstance().world_unlocked_region, vbom);
        hud.attachChild(worldUnlockedSprite);
        // The beep plays only if the sound was loaded; a null sound is skipped silently.
        if (ResourcesManager.getInstance().beep_sound != null) ResourcesManager.getInstance().beep_sound.play();
    }

    public static boolean isShown() {
        return showFlag;
    }

    public static void resetShowFlag() {
        showFlag = false;
    }

}
