/*
 * Shows the four worlds as a horizontal carousel of item sprites, lets the player swipe between
 * them, and opens the level selector window of the world under a tap. Touch events from each item
 * record which item was pressed; the scene touch listener then detects a tap on release, snaps the
 * nearest item back to the centre and passes every event to the scroll detector. That detector
 * calls onScroll, which drags and clamps the items. A shown window blocks scrolling and item
 * selection, and the back button or back key first closes it before leaving to the menu. The
 * chosen world is kept in a static field so other code can read it through the static accessors.
 */
package com.talsarex.gotractor.scene;

import android.util.Log;

import com.talsarex.gotractor.base.BaseLevelSecectorWindow;
import com.talsarex.gotractor.base.BaseScene;
import com.talsarex.gotractor.base.Point;
import com.talsarex.gotractor.manager.LevelSaver;
import com.talsarex.gotractor.manager.SceneManager;
import com.talsarex.gotractor.menu.AutumnSelectorWindow;
import com.talsarex.gotractor.menu.SpringSelectorWindow;
import com.talsarex.gotractor.menu.SummerSelectorWindow;
import com.talsarex.gotractor.menu.WORLD_NAME;
import com.talsarex.gotractor.menu.WinterSelectorWindow;

import java.util.ArrayList;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.input.touch.detector.ScrollDetector;
import org.andengine.input.touch.detector.SurfaceScrollDetector;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.ease.EaseBackOut;

public class WorldSelector2 extends BaseScene implements ScrollDetector.IScrollDetectorListener, IOnSceneTouchListener {
	// Object variables
	private LevelSaver levelSaver = LevelSaver.getInstance();
	/**
	 * Holds the 1-based number of the last selectable item touched in the current gesture, or -1
	 * when none; loadLevelsTable treats -1 as "do nothing".
	 */
	private int iItemClicked = -1;
	/**
	 * Largest distance in pixels between press and release that still counts as a tap, so a
	 * 20-pixel wobble opens a world but a 30-pixel drag does not.
	 */
	private static final float ACCEPTABLE_FINGER_MOVE = 30;
	private Point pointDown = new Point(0, 0), pointUp = new Point(0, 0);
	/**
	 * Static, so it outlives this scene; createLevelWindows resets it to SPRING and
	 * loadLevelsTable sets it to the tapped world.
	 */
	private static WORLD_NAME currentWorld;
	
	// sprite constants and counters
	protected static int PADDING = 100;
	/**
	 * Loops index world_names and WORLD_NAME.values() from 0 to MENUITEMS - 1, so this must not
	 * exceed the number of WORLD_NAME constants.
	 */
	protected static int MENUITEMS = 4;
	protected static float SCROLLBAR_WIDTH = 200;
	protected static float SCROLLBAR_HEIGHT = 15;
	// Scrolling constants and counters
	private float spriteWidth, scrollDistance;
	/**
	 * spriteStartX is the x of the centred item; onScroll clamps against it and onManagedUpdate
	 * scales items by their distance from it.
	 */
	private float spriteStartX, initialItemX, scrollBarMaxX;
	private ArrayList<Sprite> menuSprites;
	private Rectangle scrollBar;
	// camera
	protected float cameraWidth = camera.getWidth();
	protected float cameraHeight = camera.getHeight();
	// touch area
	private Point centerOfClickableCircle = new Point(cameraWidth/2f, cameraHeight/2f);

	private IEntity textLayer;
	private SurfaceScrollDetector mScrollDetector;
	// level selector windows
	private BaseLevelSecectorWindow currentLevelSelectorWindow,
		springSelectorWindow, summerSelectorWindow,
		autumnSelectorWindow, winterSelectorWindow;
	// array of world_name enums for easier
	// manipulation under world_names
	private WORLD_NAME[] world_names = WORLD_NAME.values();

	/**
	 * createMenuBoxes must run before the star sum and before any touch, because later code
	 * indexes menuSprites; the windows are created afterwards, which is why the item touch
	 * handlers check for a null window.
	 */
	public WorldSelector2() {
		// background sprite
		Sprite bg = new Sprite(0, 0, resourcesManager.world_bg_region, vbom);
		attachChild(bg);
		// initialize scroll detector
		this.mScrollDetector = new SurfaceScrollDetector(this);
		this.setOnSceneTouchListener(this);
		this.setTouchAreaBindingOnActionDownEnabled(true);
		this.setTouchAreaBindingOnActionMoveEnabled(true);
		this.setOnSceneTouchListenerBindingOnActionDownEnabled(true);
		
		createMenuBoxes();
		createLevelWindows();
		// initialize total number of stars collected
		int SUMMPARY_STARS = 0;
		for (int i = 0; i < MENUITEMS; i++) {
			// Adds up the stars of every world for the total shown under the title.
			SUMMPARY_STARS += levelSaver.getStarsCollected(world_names[i]);
		}
		
		// text layer for text entities
		textLayer = new Entity(0, 0);
		// change choose world icon position to proper one
		Sprite select_world_icon = new Sprite(-554, 0, resourcesManager.select_world_icon, vbom);
		// Slides the title in from x = -554 to 123 over 0.3 s; the back-out easing overshoots
		// slightly before settling.
		select_world_icon.registerEntityModifier(
				new MoveXModifier(0.3f, -554, 123, EaseBackOut.getInstance()));
		textLayer.attachChild(select_world_icon);
		// number of stars collected in all worlds
		Text stars = new Text(345, 443, resourcesManager.font_menu, String.valueOf(SUMMPARY_STARS), vbom);
		// Recentres the text on x = 373 now that its width is known.
		stars.setPosition(373 - stars.getWidth()/2f, 443);
		textLayer.attachChild(stars);
		// add star icon beside number of all collected stars
		Sprite star = new Sprite(0, 0, resourcesManager.world_star_region, vbom);
		star.setScale(0.9f);
		star.setPosition(400, 440);
		textLayer.attachChild(star);

		attachChild(textLayer);

		// create back to Menu button
		Sprite back = new Sprite(3, 3, resourcesManager.back_btn_region, vbom){
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {
				// The window already exists once the constructor has finished, so this check
				// cannot meet a null window.
				if (currentLevelSelectorWindow.isShown()) {
					moveWindowToStart();
				}
				else {
					disposeScene();
					SceneManager.getInstance().setScene(SceneManager.SceneType.SCENE_MENU);
				}
				}
				return true;
			}
		};
		attachChild(back);
		registerTouchArea(back);
	}

	@Override
	public boolean onSceneTouchEvent(Scene pScene,
			TouchEvent pSceneTouchEvent) {
		if(pSceneTouchEvent.isActionDown()) {
			pointDown.set(pSceneTouchEvent.getX(), pSceneTouchEvent.getY());
		}
		if(pSceneTouchEvent.isActionUp()) {
			pointUp.set(pSceneTouchEvent.getX(), pSceneTouchEvent.getY());
				// a short tap inside the central item opens its world
				if(pointDown.distanceFrom(pointUp) < ACCEPTABLE_FINGER_MOVE && isInTouchableCircle(pointDown)) {
					
					loadLevelsTable(iItemClicked);
				}
				// Runs on every release, tap or not, so after a swipe the nearest item always
				// settles in the centre.
				pullToProperBox();
				// A gesture's item touch counts for its own release only, not for a later tap.
				iItemClicked = -1;
		}
			
		// Every event, including the release handled above, still reaches the detector so scrolls
		// start and end normally.
		this.mScrollDetector.onTouchEvent(pSceneTouchEvent);
		return true;
	}
	// methods for touch tap
	private boolean isInTouchableCircle(Point mPoint) {
		Log.d("distance", "distanceFrom(centerOfClickableCircle)= " + mPoint.distanceFrom(centerOfClickableCircle));
		// The radius is half an item width around the centred item's middle.
		return mPoint.distanceFrom(centerOfClickableCircle) < spriteWidth/2;
	}
	
	@Override
	public void onScroll(ScrollDetector pScollDetector, int pPointerID,
			float pDistanceX, float pDistanceY) {
		// move item
		if (currentLevelSelectorWindow != null)
			if (!currentLevelSelectorWindow.isShown()) {
				moveItems(pDistanceX, false);
			}
			
		// can't move right
		if (menuSprites.get(0).getX() > spriteStartX) {
			moveItems(spriteStartX - menuSprites.get(0).getX(), false);
		}
		// can't move left
		else if (menuSprites.get(MENUITEMS - 1).getX() < spriteStartX) {
			moveItems(spriteStartX - menuSprites.get(MENUITEMS - 1).getX(), false);
		}
	}
	// moves items by certain dx distance
	private void moveItems(float dx, boolean withModifier) {
		for (int i = 0; i < MENUITEMS; i++) {
			if(withModifier) {
				menuSprites.get(i).registerEntityModifier(new MoveXModifier(0.2f, menuSprites.get(i).getX(), menuSprites.get(i).getX() + dx));
			}
			else {
				menuSprites.get(i).setX(menuSprites.get(i).getX() + dx);
			}
		}
	}
	// pull item to proper box
	private void pullToProperBox() {
		// Snaps the carousel so the item nearest to initialItemX lands exactly on it.
		float dx = shortestItemDistanceFromStart(menuSprites.get(0).getWidth()/2);
		moveItems(dx, true);
	}
	
	/**
	 * Finds the item whose x is closest to initialItemX and returns its offset negated; with
	 * initialItemX = 245 and items at 145 and 575, the item at 145 is nearest and the result is
	 * +100. On a tie the lower index wins because the comparison is strict.
	 */
	private float shortestItemDistanceFromStart(float width) {
		float min_dist = Math.abs(menuSprites.get(0).getX() - initialItemX);
		float pom_return = menuSprites.get(0).getX() - initialItemX;
		for (int i = 1; i < MENUITEMS; i++) {
			if (Math.abs(menuSprites.get(i).getX() - initialItemX) < min_dist) {
				min_dist = Math.abs(menuSprites.get(i).getX() - initialItemX);
				pom_return = menuSprites.get(i).getX() - initialItemX;
			}
		}
		// return with opposite sign
		return -pom_return;
	}
	// method for creating menu boxes
	private void createMenuBoxes() {
		// item width taken from the spring box
		spriteWidth = resourcesManager.world_item_spring.getWidth();
		
		// Centres the first item; with a camera width of 800 and an item width of 310, x = 245.
		float x = cameraWidth/2 - spriteWidth/2, y = PADDING;
		spriteStartX = x;
		// The item width is used for both offsets, so the tap circle sits at the item's centre
		// only if the item is square.
		centerOfClickableCircle = new Point(x + spriteWidth/2, y + spriteWidth/2);

		// Items are numbered from 1 so that -1 can mean "none" in iItemClicked.
		int iItem = 1;

		menuSprites = new ArrayList<Sprite>(MENUITEMS);
		
		for (int i = 0; i < MENUITEMS; i++) {
			// retrieve object number
			final int itemToLoad = iItem;
			// create Sprite and attach it to parent
			ITextureRegion currentImage;
			// get proper image for world sprite
			switch (i) {
				case 0:
					currentImage = resourcesManager.world_item_spring;
					break;
				case 1:
					currentImage = resourcesManager.world_item_summer;
					break;
				case 2:
					currentImage = resourcesManager.world_item_autumn;
					break;
				case 3:
					currentImage = resourcesManager.world_item_winter;
					break;
					default:
						currentImage = resourcesManager.world_item_spring;
			}
			// if world is available then proceed
			final boolean canSelectItem = levelSaver.isUnlocked(WORLD_NAME.values()[i]);
			Sprite menuItem = new Sprite(x, y, currentImage, vbom){
				@Override
				public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
						float pTouchAreaLocalX, float pTouchAreaLocalY) {
					// remember which world item was touched
					if(canSelectItem && currentLevelSelectorWindow != null && !currentLevelSelectorWindow.isShown()) {
						iItemClicked = itemToLoad;
					}
					else {
						iItemClicked = -1;
					}
					return false;
				}
				@Override
				protected void onManagedUpdate(float pSecondsElapsed) {
					// Only items within one item width of the centre are rescaled. At offset 0,
					// scale and alpha are 1; at half a width, scale is 0.825 and alpha is 0.75.
					// Items farther out keep their last values.
					if(this.getX() < spriteStartX + spriteWidth && this.getX() + spriteWidth > spriteStartX) {
						// width if it == spriteWidth then this.getScaleX = 1 and alpha = 1
						float width = spriteWidth - Math.abs(this.getX() - spriteStartX);
						this.setScale(0.65f + 0.35f * width/spriteWidth);
						this.setAlpha(0.5f * width/spriteWidth + 0.5f);
					}
					super.onManagedUpdate(pSecondsElapsed);
				}
			};
			// only first element starts at full size
			if (i != 0) {
				menuItem.setScale(0.65f);
				menuItem.setAlpha(0.5f);
			}
			
			menuSprites.add(menuItem);
			iItem++;
			// attach and move to proper place
			attachChild(menuItem);
			registerTouchArea(menuItem);
			// show locked
			if(!canSelectItem) {
				// attach lock
				menuItem.attachChild(new Sprite(0, 0, resourcesManager.locked_item_region, vbom));
				// attach cost text
				int starsForWorld = world_names[i].getStarsNeeded();
				Text stars = new Text(0, 0, resourcesManager.font_menu, String.valueOf(starsForWorld), vbom);
				// Centres the cost on x = 143.5 in the item's local coordinates.
				stars.setPosition(143.5f - stars.getWidth()/2f, 172);
				stars.setAlpha(0.2f);
				menuItem.attachChild(stars);
				// add small star icon
				Sprite star = new Sprite(0, 0, resourcesManager.world_star_region, vbom);
				star.setScale(0.8f);
				star.setPosition(124, 135.5f);
				star.setAlpha(0.9f);
				menuItem.attachChild(star);
			}
			// -= NEXT SPRITE =-
			x += PADDING + 20 + spriteWidth;
		}
		
		// scrollbar attributes
		scrollBarMaxX = cameraWidth - SCROLLBAR_WIDTH;
		// Snap target for pullToProperBox; it equals spriteStartX.
		initialItemX = menuSprites.get(0).getX();
		scrollDistance = menuSprites.get(MENUITEMS - 1).getX() - initialItemX;
	}
	
	// create the level selector window of every world
	private void createLevelWindows() {
		// initialize windows corresponding to MENU item
		currentWorld = WORLD_NAME.SPRING;
		springSelectorWindow = new SpringSelectorWindow(vbom, camera, this, activity);
		summerSelectorWindow = new SummerSelectorWindow(vbom, camera, this, activity);
		autumnSelectorWindow = new AutumnSelectorWindow(vbom, camera, this, activity);
		winterSelectorWindow = new WinterSelectorWindow(vbom, camera, this, activity);
		// attach windows to scene
		attachChild(springSelectorWindow);
		attachChild(summerSelectorWindow);
		attachChild(autumnSelectorWindow);
		attachChild(winterSelectorWindow);
		// remember current window
		currentLevelSelectorWindow = springSelectorWindow;
	}
	// method used to load proper window when you choose suitable world
	private void loadLevelsTable(int world) {
		if (world != -1) {
			// Cleared here as well, so one tap opens a window only once.
			iItemClicked = -1;
			switch (world) {
				// show window SPRING
				case 1:
					currentLevelSelectorWindow = springSelectorWindow;
					currentWorld = WORLD_NAME.SPRING;
					break;
				// show window SUMMER
				case 2:
					currentLevelSelectorWindow = summerSelectorWindow;
					currentWorld = WORLD_NAME.SUMMER;
					break;
				// show window AUTUMN
				case 3:
					currentLevelSelectorWindow = autumnSelectorWindow;
					currentWorld = WORLD_NAME.AUTUMN;
					break;
				// show window WINTER
				case 4:
					currentLevelSelectorWindow = winterSelectorWindow;
					currentWorld = WORLD_NAME.WINTER;
					break;
			}
			// show the chosen window
			currentLevelSelectorWindow.show();
			// move the chosen item down
			menuSprites.get(world - 1).registerEntityModifier(
					new MoveYModifier(0.3f, menuSprites.get(world - 1).getY(),
							490));
			textLayer.setVisible(false);
		}

	}

	@Override
	public void onScrollStarted(ScrollDetector pScollDetector, int pPointerID,
			float pDistanceX, float pDistanceY) {
		
	}

	@Override
	public void onScrollFinished(ScrollDetector pScollDetector, int pPointerID,
			float pDistanceX, float pDistanceY) {
		
	}
	
	@Override
	public void onBackKeyPressed() {
		// Mirrors the back button: close an open window first, otherwise leave to the menu.
		if(currentLevelSelectorWindow != null && currentLevelSelectorWindow.isShown()) {
			moveWindowToStart();
		}
		else {
	    	disposeScene();
	    	SceneManager.getInstance().setScene(SceneManager.SceneType.SCENE_MENU);
		}
	}
	
	private void moveWindowToStart() {
		currentLevelSelectorWindow.hide();
		// The window's getMenuIndex() selects the item to slide back up to y = PADDING in 0.25 s.
		MoveYModifier mod = new MoveYModifier(0.25f, 
				menuSprites.get(currentLevelSelectorWindow.getMenuIndex()).getY(),
				PADDING);
		mod.addModifierListener(new IModifier.IModifierListener<IEntity>() {

			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier,
					IEntity pItem) {
			}

			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier,
					IEntity pItem) {
				// show back stars
				textLayer.setVisible(true);
			}
		});
		menuSprites.get(currentLevelSelectorWindow.getMenuIndex()).registerEntityModifier(mod);
	}

	@Override
	public SceneManager.SceneType getSceneType() {
		return SceneManager.SceneType.SCENE_WORLD;
	}

	@Override
	public void resumeMusicAndSounds() {
		// Starts the menu music only when music is enabled and it is not already playing.
		if(SceneManager.getInstance().canMusic) {
			if ((resourcesManager.music_menu != null) && (!resourcesManager.music_menu.isPlaying())) {
				resourcesManager.music_menu.play();
			}
		}
	}

	@Override
	public void pauseMusicAndSounds() {
		if(SceneManager.getInstance().canMusic) {
			if ((resourcesManager.music_menu != null) && (resourcesManager.music_menu.isPlaying())) {
				resourcesManager.music_menu.pause();
				// Rewinding after the pause makes the next resume start the track from the
				// beginning.
				resourcesManager.music_menu.seekTo(0);
			}
		}
	}

	@Override
	public void disposeScene() {
		// Clears the HUD and chase entity and recentres the camera at (400, 240) before switching
		// scenes.
		camera.setHUD(null);
		camera.setChaseEntity(null);
		camera.setCenterDirect(400, 240);	
	}

	public static WORLD_NAME getCurrentWorld() {
		return currentWorld;
	}

	public static void setCurrentWorld(WORLD_NAME currentWorld) {
		WorldSelector2.currentWorld = currentWorld;
	}
	/*
	 * Returns the world following the given one, or null after the last one
	 */
	public static WORLD_NAME getNextWorld(WORLD_NAME currentWorld) {
		// WINTER and null both map to null, so callers must handle the end of the world list.
		return currentWorld == WORLD_NAME.SPRING
						? WORLD_NAME.SUMMER
						: currentWorld == WORLD_NAME.SUMMER
							? WORLD_NAME.AUTUMN 
							: currentWorld == WORLD_NAME.AUTUMN 
								? WORLD_NAME.WINTER 
									: null;
	}
}
