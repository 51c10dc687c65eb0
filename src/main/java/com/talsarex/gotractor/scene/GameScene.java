/*
 * Runs one level of the tractor game. The constructor builds a Box2D world, a parallax background
 * and a HUD, then reads a level XML asset whose elements create the ground chain, the tractor,
 * trailers, bridges and loose items. Items counted while loading are decremented when they first
 * touch the ground body, and dropping below the level's required count raises shouldGameOver;
 * calculateStarsType later grades a finish by elapsed time and remaining count. Pedal touches
 * write public static flags and swap the tractor's two smoke systems. Most created entities go
 * through saveEntity, so disposeScene can, on the update thread, destroy joints, then bodies, then
 * the world, and finally detach and dispose those entities.
 */
package com.talsarex.gotractor.scene;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.ChainShape;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Filter;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.Joint;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.talsarex.gotractor.FiltersOk;
import com.talsarex.gotractor.base.BaseScene;
import com.talsarex.gotractor.base.BaseTractor;
import com.talsarex.gotractor.base.MaxStepPhysicsWorld;
import com.talsarex.gotractor.manager.LevelSaver;
import com.talsarex.gotractor.manager.SceneManager;
import com.talsarex.gotractor.math_calc.ParticleSmokeFast;
import com.talsarex.gotractor.math_calc.ParticleSmokeSlow;
import com.talsarex.gotractor.math_calc.Smooth;
import com.talsarex.gotractor.menu.WORLD_NAME;
import com.talsarex.gotractor.objects.BridgeCreator;
import com.talsarex.gotractor.objects.GameOverWindow;
import com.talsarex.gotractor.objects.Klatka;
import com.talsarex.gotractor.objects.LevelCompleteWindow;
import com.talsarex.gotractor.objects.PauseWindow;
import com.talsarex.gotractor.objects.PrzedmiotFactory;
import com.talsarex.gotractor.objects.PrzyczepaBig;
import com.talsarex.gotractor.objects.TimerText;
import com.talsarex.gotractor.objects.TraktorBlue;
import com.talsarex.gotractor.objects.TraktorGreen;
import com.talsarex.gotractor.objects.TraktorRedNoblotnik;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.particle.BatchedSpriteParticleSystem;
import org.andengine.entity.particle.emitter.PointParticleEmitter;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.primitive.TexturedPolygon;
import org.andengine.entity.scene.background.ParallaxBackground;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.input.touch.TouchEvent;
import org.andengine.util.SAXUtils;
import org.andengine.util.level.IEntityLoader;
import org.andengine.util.level.LevelLoader;
import org.xml.sax.Attributes;

public class GameScene extends BaseScene implements FiltersOk {
	/**
	 * Camera HUD holding the timer, best time, pause button and both pedals; createGameOver finds
	 * the pedals by tag 3 (brake) and 4 (gas).
	 */
	private HUD gameHUD;
	private Sprite endObject, startObject;
	
	private static String levelsPath;
	private Body snopBody;
	/**
	 * Static, so getFlagPositionX returns the value written by createFlag for the most recently
	 * loaded level, shared across scene instances.
	 */
	private static float flagPositionX;

	/**
	 * Ground outline in pixels: two fixed lead-in points, the level's points and one closing
	 * point, smoothed in place before myGround converts it to physics units.
	 */
	private ArrayList<Vector2> arrayList;
	private ParallaxBackground background;
	private PointParticleEmitter particleEmitter;
	private BatchedSpriteParticleSystem particleSystemSlow, particleSystemFast;

	/**
	 * Assigned by the tractor element; the particle systems, the sound methods and clearEntities
	 * all dereference it, so every level file must declare a tractor.
	 */
	BaseTractor tractor;

	private static final String TAG_ITEM = "item";
	private static final String TAG_GROUND = "ground";
	private static final String TAG_TRACTOR = "tractor";
	private static final String TAG_TRAILER = "trailer";
	private static final String TAG_BRIDGE = "most";

	private static final String TAG_ATTRIBUTE_CAMERA = "cameraMove";
	private static final String TAG_ATTRIBUTE_TIME = "time";
	private static final String TAG_ATTRIBUTE_BAGGAGE = "bag";
	private static final String TAG_ATTRIBUTE_MIN_BAGGAGE = "minBag";
	private static final String TAG_ATTRIBUTE_POINTS = "points";
	private static final String TAG_ATTRIBUTE_TYPE = "type";
	private static final String VALUE_TRACTOR_RED = "red";
	private static final String VALUE_TRACTOR_GREEN = "green";
	private static final String VALUE_TRAILER_1 = "1";
	private static final String VALUE_TRAILER_2 = "2";
	private static final String TAG_ATTRIBUTE_X = "x";
	private static final String TAG_ATTRIBUTE_Y = "y";
	private static final String TAG_ATTRIBUTE_ANGLE = "angle";
	private static final String VALUE_SNOP = "snop";
	private static final String VALUE_KRAG = "krag";
	private static final String VALUE_TRACTOR_BLUE = "blue";
	private static final String VALUE_KLATKA_1 = "klatka1";
	private static final String VALUE_KLATKA_2 = "klatka2";
	private static final String VALUE_KLATKA_3 = "klatka3";
	private static final String VALUE_BECZKA_GREEN = "beczkaGreen";
	private static final String VALUE_BECZKA_GRAY = "beczkaGray";
	private static final String VALUE_BOX = "box";
	private static final String VALUE_SNOP_RECT = "snopRect";
	private static final String VALUE_KAMIEN = "kamien";
	private static final String VALUE_KAMIEN_BIG = "kamienBig";
	private static final String VALUE_KAMIEN_SMALL = "kamienSmall";
	private static final String VALUE_BANKA = "banka";
	private static final String VALUE_DRZEWO_CIEMNE = "drzewoC";
	private static final String VALUE_DRZEWO_JASNE = "drzewoJ";
	private static final String VALUE_PUSTAK = "pustak";
	private static final String VALUE_CZACHA = "czacha";
	private static final String VALUE_ARBUZ = "arbuz";
	private static final String VALUE_BECZKA_DREWNO = "beczkaDrew";
	private static final String VALUE_BAG = "bag";
	private static final String VALUE_ICE = "ice";
	private static final String VALUE_ICE_SMALL = "iceSmall";

	private ArrayList<Entity> allEntitiesArray = new ArrayList<Entity>(45);
	private ArrayList<ParallaxBackground.ParallaxEntity> parallaxEntities = new ArrayList<ParallaxBackground.ParallaxEntity>(4);

	/**
	 * Static input state written by the pedal handlers; the constructor resets only the two
	 * pressed flags, so is_down and stop keep their last values until the next pedal event.
	 */
	public static boolean brake_pressed = false;
	public static boolean gas_pressed = false;
	public static boolean is_down;
	public static boolean stop;

	private PrzyczepaBig przyczepaBig, przyczepaBig2;
	private Klatka klatka, klatka_rear;
	private Filter FILTER_PRZEDMIOT;

	private PhysicsWorld mPhysicsWorld;
	/**
	 * Created stopped in createHUD and started only at the end of the constructor, so time spent
	 * loading the level is not on the clock.
	 */
	public static TimerText timerText;

	private PauseWindow pauseWindow;

	/**
	 * Starts at the number of item elements loaded and drops by one for each item that first
	 * reaches the ground.
	 */
	private int itemsCount = 0;
	/**
	 * Held in milliseconds; the level's time attribute is given in seconds and multiplied by 1000
	 * on load.
	 */
	private int maxTimeForStar;
	private int minItemsForStar;
	private int itemsCountForPassLevel;

	/**
	 * Raised by checkForGameOver from inside the contact callback; the game-over window itself is
	 * built by createGameOver.
	 */
	public boolean shouldGameOver;
	private int POM_HUD = 0;

	/**
	 * Grades a finish from the elapsed milliseconds and the items still held. Example: level time
	 * 60 gives maxTimeForStar 60000; with minItemsForStar 3, finishing in 55000 ms with 2 items
	 * gives FINISH_AND_TIME, and with 4 items gives ALL.
	 */
	public LevelCompleteWindow.StarsType calculateStarsType(int timeAchieved) {
		LevelCompleteWindow.StarsType stars;
		if (timeAchieved <= maxTimeForStar && itemsCount >= minItemsForStar) {
			stars = LevelCompleteWindow.StarsType.ALL;
		} else if (timeAchieved <= maxTimeForStar) {
			stars = LevelCompleteWindow.StarsType.FINISH_AND_TIME;
		} else if (itemsCount >= minItemsForStar) {
			stars = LevelCompleteWindow.StarsType.FINISH_AND_BAGGAGE;
		} else {
			stars = LevelCompleteWindow.StarsType.FINISH;
		}
		return stars;
	}

	private int SEGMENTS_ALL;

	private int licz = 2;

	/**
	 * Order matters: the physics world must exist before the level loader creates bodies, and the
	 * HUD must exist before PauseWindow is given gameHUD.
	 */
	public GameScene() {
		brake_pressed = false;
		gas_pressed = false;
		// filter given to items that have fallen off onto the ground
		FILTER_PRZEDMIOT = new Filter();
		FILTER_PRZEDMIOT.categoryBits = 16;
		// As a 16-bit mask, -27 is the complement of 26 (16 + 8 + 2), so fallen items still hit
		// every category except 2, 8 and their own 16; two fallen items no longer collide with
		// each other.
		FILTER_PRZEDMIOT.maskBits = -27;

		createPhysicsWorld();
		createBackground();
		createHUD();

		pauseWindow = new PauseWindow(gameHUD, vbom);
		loadLevelFromAssets(SceneManager.getInstance().getLevelId());

		if (SceneManager.getInstance().canMusic) {
			playBackgroundMusic(true);
		}
		timerText.start();
	}

	@Override
	public void onBackKeyPressed() {
		// With no overlay showing, back opens the pause window. Otherwise it either closes the
		// pause window or, when a game-over or level-complete window is up, leaves to the menu.
		if (!pauseWindow.isVisible() && !GameOverWindow.isShown() && !LevelCompleteWindow.isShown()) {
			showPauseWindow();
			setDark(this);
			return;
		} else {
			if (pauseWindow.isVisible()) {
				// Undoes showPauseWindow step by step: hide and freeze the window, unfreeze the
				// scene, then restore sound, brightness and the clock.
				pauseWindow.setVisible(false);
				pauseWindow.setIgnoreUpdate(true);
				setIgnoreUpdate(false);
				resumeMusicAndSounds();
				setBright();
				timerText.resume();
			} else {
				disposeScene();
				SceneManager.getInstance().loadMenuScene(engine);
			}
		}
	}

	@Override
	public SceneManager.SceneType getSceneType() {
		return SceneManager.SceneType.SCENE_GAME;
	}

	/**
	 * Ignoring updates on the scene also stops the physics world, which is registered as an update
	 * handler on this scene.
	 */
	public void showPauseWindow() {
		timerText.stop();
		pauseMusicAndSounds();
		pauseWindow.setVisible(true);
		pauseWindow.setIgnoreUpdate(false);
		setIgnoreUpdate(true);
	}

	private int pomKlatka = 0;
	private int pomPrzyczepa = 0;
	private int mostSegmentsPom = 1;
	private float mostStartPom;
	private float mostEndPom;
	private float mostYPom;
	private boolean mostCreatedPom = false;

	private Vector2[] myCoordinates;

	/**
	 * Builds the level by registering one SAX loader per element name and then parsing the asset.
	 * Elements are handled in file order, so the tractor must precede trailers, trailer "1" must
	 * precede "2" and "klatka2", and "klatka1" or "klatka2" must precede the rear cage.
	 */
	private void loadLevelFromAssets(final int lvl_id) {
		arrayList = new ArrayList<Vector2>(900);
		// Fixed lead-in: a point high at x -160 and one at ground height just right of it, so the
		// chain starts with a wall left of the start area.
		arrayList.add(new Vector2(-160, 800));
		arrayList.add(new Vector2(-150, 240));

		LevelLoader myLevelLoader = new LevelLoader();

		myLevelLoader.registerEntityLoader("level", new IEntityLoader() {

			@Override
			public IEntity onLoadEntity(final String pEntityName, final Attributes pAttributes) {
				// Reads the root element: camera mode, star time in seconds, item count needed for
				// the item star, and minimum items needed to avoid game over. Any missing
				// attribute makes SAXUtils throw.
				SceneManager.getInstance().setCameraMove(SAXUtils.getIntAttributeOrThrow(pAttributes, TAG_ATTRIBUTE_CAMERA));
				maxTimeForStar = (SAXUtils.getIntAttributeOrThrow(pAttributes, TAG_ATTRIBUTE_TIME) * 1000);
				minItemsForStar = SAXUtils.getIntAttributeOrThrow(pAttributes, TAG_ATTRIBUTE_BAGGAGE);
				itemsCountForPassLevel = SAXUtils.getIntAttributeOrThrow(pAttributes, TAG_ATTRIBUTE_MIN_BAGGAGE);
				return GameScene.this;
			}
		});

		myLevelLoader.registerEntityLoader(TAG_GROUND, new IEntityLoader() {
			@Override
			public IEntity onLoadEntity(final String pEntityName, final Attributes pAttributes) {
				String positions = SAXUtils.getAttributeOrThrow(pAttributes, TAG_ATTRIBUTE_POINTS);
				String[] array = positions.split(",");
				// Points come as flat "x,y,x,y" pairs, so an odd count of values runs past the
				// array end on the last pair.
				for (int i = 0; i < array.length; i += 2) {
					arrayList.add(new Vector2(Float.valueOf(array[i]), Float.valueOf(array[i + 1])));
				}
				// Closing point 200 px right of the last level point and back up at y 800,
				// mirroring the first lead-in point.
				arrayList.add(new Vector2(arrayList.get(arrayList.size() - 1).x + 200, 800));
				// Smoothing must run before myGround and createFlag, because both read the final
				// contents of arrayList.
				Smooth.preparePointsForChainShape(arrayList, 2f);
				Smooth.smoothShape(arrayList, 15);
				myGround();
				createStartBlock();
				createFlag();
				return null;
			}
		});

		myLevelLoader.registerEntityLoader(TAG_BRIDGE, new IEntityLoader() {
			@Override
			public IEntity onLoadEntity(final String pEntityName, final Attributes pAttributes) {
				// Builds a bridge from x1 to x2 at height y1 with the given segment count;
				// BridgeCreator attaches it to this scene and world.
				int segments = SAXUtils.getIntAttributeOrThrow(pAttributes, "segments");
				float la = SAXUtils.getFloatAttributeOrThrow(pAttributes, "x1");
				float ta = SAXUtils.getFloatAttributeOrThrow(pAttributes, "y1");
				float lb = SAXUtils.getFloatAttributeOrThrow(pAttributes, "x2");
				float tb = SAXUtils.getFloatAttributeOrThrow(pAttributes, "y2");

				BridgeCreator.createBridge(la, lb, ta, segments, vbom, GameScene.this, mPhysicsWorld, activity);
				return null;
			}
		});

		myLevelLoader.registerEntityLoader(TAG_TRACTOR, new IEntityLoader() {
			@Override
			public IEntity onLoadEntity(final String pEntityName, final Attributes pAttributes) {
				// "red" gives type 1 and "green" type 2; any other value, including "blue", falls
				// to type 3.
				String tractorType = SAXUtils.getAttributeOrThrow(pAttributes, TAG_ATTRIBUTE_TYPE);
				if (tractorType.equals(VALUE_TRACTOR_RED)) {
					createTraktorBody(1);
				} else if (tractorType.equals(VALUE_TRACTOR_GREEN)) {
					createTraktorBody(2);
				} else {
					createTraktorBody(3);
				}
				return null;
			}
		});

		myLevelLoader.registerEntityLoader(TAG_TRAILER, new IEntityLoader() {
			@Override
			public IEntity onLoadEntity(final String pEntityName, final Attributes pAttributes) {
				// Each trailer value creates one piece and joins it to something created earlier:
				// "1" to the tractor, "2" behind the first trailer, "klatka1" to the tractor,
				// "klatka2" behind the first trailer, and any other value behind the current cage.
				String typ = SAXUtils.getAttributeOrThrow(pAttributes, TAG_ATTRIBUTE_TYPE);
				if (typ.equals(VALUE_TRAILER_1)) {
					createPrzyczepaBig();
					przyczepaBig.attachToTractor(tractor);
				} else if (typ.equals(VALUE_TRAILER_2)) {
					createPrzyczepaBig2();
					przyczepaBig.attachAnother(przyczepaBig2);
				} else if (typ.equals(VALUE_KLATKA_1)) {
					createKlatka(1);
					klatka.attachToTractor(tractor);
				} else if (typ.equals(VALUE_KLATKA_2)) {
					createKlatka(2);
					przyczepaBig.attachKlatka(klatka);
				} else {
					createKlatka(3);
					klatka_rear.attachToAnother(klatka);
				}
				return null;
			}
		});

		myLevelLoader.registerEntityLoader(TAG_ITEM, new IEntityLoader() {
			@Override
			public IEntity onLoadEntity(final String pEntityName, final Attributes pAttributes) {
				String typ = SAXUtils.getAttributeOrThrow(pAttributes, TAG_ATTRIBUTE_TYPE);
				float x = SAXUtils.getFloatAttributeOrThrow(pAttributes, TAG_ATTRIBUTE_X);
				float y = SAXUtils.getFloatAttributeOrThrow(pAttributes, TAG_ATTRIBUTE_Y);

				float angle = SAXUtils.getFloatAttributeOrThrow(pAttributes, TAG_ATTRIBUTE_ANGLE);

				// Picks the factory method by type; angle is read for every item even though snop,
				// krag and arbuz ignore it.
				PrzedmiotFactory.Przedmiot przedmiot = null;

				if (typ.equals(VALUE_SNOP)) {
					przedmiot = PrzedmiotFactory.createSnop(x, y, mPhysicsWorld);
				} else if (typ.equals(VALUE_KRAG)) {
					przedmiot = PrzedmiotFactory.createKrag(x, y, mPhysicsWorld);
				} else if (typ.equals(VALUE_BECZKA_GREEN)) {
					przedmiot = PrzedmiotFactory.createBeczka(x, y, angle, 1, mPhysicsWorld);
				} else if (typ.equals(VALUE_BECZKA_GRAY)) {
					przedmiot = PrzedmiotFactory.createBeczka(x, y, angle, 2, mPhysicsWorld);
				} else if (typ.equals(VALUE_BOX)) {
					przedmiot = PrzedmiotFactory.createBox(x, y, angle, mPhysicsWorld);
				} else if (typ.equals(VALUE_SNOP_RECT)) {
					przedmiot = PrzedmiotFactory.createSnopRectangle(x, y, angle, mPhysicsWorld);
				} else if (typ.equals(VALUE_KAMIEN)) {
					przedmiot = PrzedmiotFactory.createKamien(x, y, angle, mPhysicsWorld);
				} else if (typ.equals(VALUE_KAMIEN_BIG)) {
					przedmiot = PrzedmiotFactory.createKamienBig(x, y, angle, mPhysicsWorld);
				} else if (typ.equals(VALUE_KAMIEN_SMALL)) {
					przedmiot = PrzedmiotFactory.createKamienSmall(x, y, angle, mPhysicsWorld);
				} else if (typ.equals(VALUE_BANKA)) {
					przedmiot = PrzedmiotFactory.createBanka(x, y, angle, mPhysicsWorld);
				} else if (typ.equals(VALUE_DRZEWO_CIEMNE)) {
					przedmiot = PrzedmiotFactory.createDrzewo(x, y, angle, 1, mPhysicsWorld);
				} else if (typ.equals(VALUE_DRZEWO_JASNE)) {
					przedmiot = PrzedmiotFactory.createDrzewo(x, y, angle, 2, mPhysicsWorld);
				} else if (typ.equals(VALUE_PUSTAK)) {
					przedmiot = PrzedmiotFactory.createPustak(x, y, angle, mPhysicsWorld);
				} else if (typ.equals(VALUE_CZACHA)) {
					przedmiot = PrzedmiotFactory.createCzacha(x, y, angle, mPhysicsWorld);
				} else if (typ.equals(VALUE_ARBUZ)) {
					przedmiot = PrzedmiotFactory.createArbuz(x, y, mPhysicsWorld);
				} else if (typ.equals(VALUE_BECZKA_DREWNO)) {
					przedmiot = PrzedmiotFactory.createBeczkaDrewno(x, y, angle, mPhysicsWorld);
				} else if (typ.equals(VALUE_BAG)) {
					przedmiot = PrzedmiotFactory.createBag(x, y, angle, mPhysicsWorld);
				} else if (typ.equals(VALUE_ICE)) {
					przedmiot = PrzedmiotFactory.createIce(x, y, angle, mPhysicsWorld);
				} else if (typ.equals(VALUE_ICE_SMALL)) {
					przedmiot = PrzedmiotFactory.createIceSmall(x, y, angle, mPhysicsWorld);
				}
				// Counted for every item element read, whatever its type.
				itemsCount++;
				saveEntity(przedmiot);
				return przedmiot;
			}
		});

		try {

			// Path example: level id 3 loads "levels/" + the current world's string form +
			// "/lvl3.gdlvl".
			myLevelLoader.loadLevelFromAsset(activity.getAssets(), "levels/" + WorldSelector2.getCurrentWorld() + "/lvl" + lvl_id + ".gdlvl");
		} catch (final IOException e) {
			e.printStackTrace();
		}

		// Both smoke systems follow the tractor as its children; only the slow one spawns until
		// the gas pedal is pressed.
		particleSystemSlow = new ParticleSmokeSlow(tractor, vbom);
		particleSystemFast = new ParticleSmokeFast(tractor, vbom);

		particleSystemFast.setZIndex(5);

		saveEntity(particleSystemSlow);
		saveEntity(particleSystemFast);

		tractor.attachChild(particleSystemSlow);
		tractor.attachChild(particleSystemFast);

		particleSystemFast.setParticlesSpawnEnabled(false);

		// Applies the z-indices assigned during loading in one sort.
		sortChildren();
	}

	private void createFlag() {
		// Places the finish flag 300 px left of the second-to-last ground point, the last one
		// being the raised closing point. Its height comes from the third-to-last point, lifted by
		// 64 px.
		flagPositionX = arrayList.get(arrayList.size() - 2).x - 300;
		Sprite endFlag = new Sprite(flagPositionX, arrayList.get(arrayList.size() - 3).y - 64, resourcesManager.flag_region, vbom);
		saveEntity(endFlag);
		attachChild(endFlag);
	}

	private void createStartBlock() {
		// Invisible 4 x 55 px static wall near the tractor's start. Its mask -28 is the complement
		// of 27 (16 + 8 + 2 + 1), so it collides with every category except 1, 2, 8 and 16.
		Rectangle rectangle = new Rectangle(206, 183, 4, 55, vbom);
		saveEntity(rectangle);
		// body
		FixtureDef parto = PhysicsFactory.createFixtureDef(1.0f, 0.01f, 0.01f, false, (short) 1, (short) -28, (short) 0);
		Body floorBody = PhysicsFactory.createBoxBody(this.mPhysicsWorld, rectangle, BodyDef.BodyType.StaticBody, parto);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(rectangle, floorBody, true, false));
		rectangle.setZIndex(6);
		attachChild(rectangle);
		rectangle.setVisible(false);
	}

	private void createStartObject() {
		// Camera speed is capped at 220 while the bridge markers are dragged; makeBridgePom raises
		// it back to 1000.
		camera.setMaxVelocity(220, 220);

		startObject = new Sprite(350, 200, resourcesManager.most_start_region, vbom) {

			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				// Move and outside events drag the marker and record its position for
				// makeBridgePom; with a second finger down the camera also recentres on the touch.
				if (pSceneTouchEvent.isActionMove() || pSceneTouchEvent.isActionOutside()) {
					setPosition(pSceneTouchEvent.getX(), pSceneTouchEvent.getY());
					GameScene.this.mostStartPom = getX();
					GameScene.this.mostYPom = getY();
					if (pSceneTouchEvent.getMotionEvent().getPointerCount() > 1) {
						camera.setCenter(pSceneTouchEvent.getX(), pSceneTouchEvent.getY());
					}
				}
				return true;
			}
		};
		attachChild(startObject);
		registerTouchArea(startObject);
		setTouchAreaBindingOnActionDownEnabled(true);
		setTouchAreaBindingOnActionMoveEnabled(true);
	}

	private void createEndObject() {
		endObject = new Sprite(500, 200, resourcesManager.most_end_region, vbom) {

			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionMove() || pSceneTouchEvent.isActionOutside()) {
					setPosition(pSceneTouchEvent.getX(), pSceneTouchEvent.getY());
					// Only the end marker's x is recorded; the bridge height comes from the start
					// marker's y.
					GameScene.this.mostEndPom = getX();
					if (pSceneTouchEvent.getMotionEvent().getPointerCount() > 1) {
						camera.setCenter(pSceneTouchEvent.getX(), pSceneTouchEvent.getY());
					}
				}
				return true;
			}
		};
		attachChild(endObject);
		registerTouchArea(endObject);
	}

	/**
	 * Builds a bridge between the dragged markers, with mostSegmentsPom segments, at the start
	 * marker's height.
	 */
	private void makeBridgePom() {
		BridgeCreator.createBridge(mostStartPom, mostEndPom, mostYPom, mostSegmentsPom, vbom, this, mPhysicsWorld, activity);
		camera.setMaxVelocity(1000, 1000);
	}

	private void createHUD() {
		gameHUD = new HUD();
		saveEntity(gameHUD);
		timerText = new TimerText(3, 3, resourcesManager.font_game, vbom);
		timerText.stop();
		saveEntity(timerText);

		int time = LevelSaver.getInstance().getBestLevelTime(WorldSelector2.getCurrentWorld(), SceneManager.getInstance().getLevelId());
		// Splits stored milliseconds into minutes, seconds and hundredths. Example: 83456 gives 1,
		// 23 and 456 / 10 = 45, shown as "01:23:45".
		int minutes = time / 60000;
		int seconds = (time % 60000) / 1000;
		int milliseconds = (time % 60000 % 1000) / 10;
		String temp = String.format("%02d:%02d:%02d", minutes, seconds, milliseconds);
		Text bestTime = new Text(3, 33, resourcesManager.font_game, "best: " + temp, vbom);
		saveEntity(bestTime);

		Sprite pauseBtn = new Sprite(723, 1, resourcesManager.pause_btn_region, vbom) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if (!pauseWindow.isVisible() && !GameOverWindow.isShown() && !LevelCompleteWindow.isShown()) {
					showPauseWindow();
					setDark(GameScene.this);
				}
				return true;
			}
		};

		saveEntity(pauseBtn);
		pauseBtn.setScale(0.85f);
		// //////////// PEDALS //////////
		AnimatedSprite pedal_gas = new AnimatedSprite(650, 300, resourcesManager.pedal_region, vbom) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {

				// Pressing starts on a down event, or when a finger slides onto the pedal while it
				// is not held; any non-move event, such as lifting the finger, releases it.
				if (pSceneTouchEvent.isActionDown() || (!gas_pressed && pSceneTouchEvent.isActionMove())) {
					gas_pressed = true;
					is_down = true;
					setCurrentTileIndex(1);
					// Pressing gas zooms out to 0.7 with a faster zoom rate; releasing zooms back
					// to 0.85 more slowly.
					camera.setMaxZoomFactorChange(0.05f);
					camera.setZoomFactor(0.7f);
					// The pedals are built in createHUD before the level loads the particle
					// systems, so the null check covers touches before they exist.
					if (particleSystemFast != null) {
						particleSystemFast.setParticlesSpawnEnabled(true);
						particleSystemSlow.setParticlesSpawnEnabled(false);
					}
				} else {
					if (!pSceneTouchEvent.isActionMove()) {
						gas_pressed = false;
						is_down = false;
						setCurrentTileIndex(0);
						camera.setMaxZoomFactorChange(0.015f);
						camera.setZoomFactor(0.85f);
						if (particleSystemFast != null) {
							particleSystemFast.setParticlesSpawnEnabled(false);
							particleSystemSlow.setParticlesSpawnEnabled(true);
						}
					}
				}
				return true;
			}

		};

		// Tag read back by createGameOver to disable this pedal.
		pedal_gas.setTag(4);
		AnimatedSprite pedal_brake = new AnimatedSprite(0, 300, resourcesManager.pedal_region, vbom) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				// Braking also sets the first trailer's brake when one was loaded; stop mirrors
				// brake_pressed.
				if (pSceneTouchEvent.isActionDown() || (!brake_pressed && pSceneTouchEvent.isActionMove())) {
					brake_pressed = true;
					is_down = true;
					stop = true;
					if (przyczepaBig != null) {
						przyczepaBig.setBrake(true);
					}
					setCurrentTileIndex(1);
				} else {
					if (!pSceneTouchEvent.isActionMove()) {
						brake_pressed = false;
						is_down = false;
						stop = false;
						if (przyczepaBig != null) {
							przyczepaBig.setBrake(false);
						}
						setCurrentTileIndex(0);
					}
				}
				return true;
			}
		};

		// Tag read back by createGameOver to disable this pedal.
		pedal_brake.setTag(3);
		saveEntity(pedal_gas);
		saveEntity(pedal_brake);

		gameHUD.attachChild(timerText);
		gameHUD.attachChild(bestTime);

		gameHUD.setTouchAreaBindingOnActionDownEnabled(true);
		gameHUD.setTouchAreaBindingOnActionMoveEnabled(true);
		gameHUD.registerTouchArea(pauseBtn);
		gameHUD.registerTouchArea(pedal_gas);
		gameHUD.registerTouchArea(pedal_brake);

		gameHUD.attachChild(pauseBtn);
		gameHUD.attachChild(pedal_gas);
		gameHUD.attachChild(pedal_brake);
		// Touch areas are tested front to back so the topmost HUD element gets the touch first.
		gameHUD.setOnAreaTouchTraversalFrontToBack();
		camera.setHUD(gameHUD);
	}

	private void createPhysicsWorld() {
		// World with gravity (0, 9.8) and continuous collision, registered below as an update
		// handler on this scene.
		mPhysicsWorld = new MaxStepPhysicsWorld(30, new Vector2(0, 9.8f), false, 8, 3);
		mPhysicsWorld.setContinuousPhysics(true);
		mPhysicsWorld.setContactListener(new ContactListener() {

			// Reused between callbacks; each beginContact overwrites both before reading them.
			Fixture fixtureA;
			Fixture fixtureB;

			@Override
			public void beginContact(final Contact contact) {
				fixtureA = contact.getFixtureA();
				fixtureB = contact.getFixtureB();

				// Contact between a sensor and an item that can still collide switches all the
				// item's fixtures to FILTER_PRZEDMIOT and moves it behind the other entities. The
				// item keeps canCollide and is not removed from the count.
				if (fixtureA.isSensor() && fixtureB.getBody().getUserData() instanceof PrzedmiotFactory.Przedmiot
						&& ((PrzedmiotFactory.Przedmiot) fixtureB.getBody().getUserData()).canCollide()) {
					for (Fixture fix : fixtureB.getBody().getFixtureList()) {
						fix.setFilterData(FILTER_PRZEDMIOT);
					}
					((PrzedmiotFactory.Przedmiot) fixtureB.getBody().getUserData()).setZIndex(0);
					sortChildren();
				} else if (fixtureB.isSensor() && fixtureA.getBody().getUserData() instanceof PrzedmiotFactory.Przedmiot
						&& ((PrzedmiotFactory.Przedmiot) fixtureA.getBody().getUserData()).canCollide()) {
					for (Fixture fix : fixtureA.getBody().getFixtureList()) {
						fix.setFilterData(FILTER_PRZEDMIOT);
					}
					((Sprite) fixtureA.getBody().getUserData()).setZIndex(0);
					sortChildren();
				}

				// Contact between the ground body, marked with user data "g", and an item that can
				// still collide. Setting canCollide to false first makes each item count as lost
				// only once.
				if (fixtureA.getBody().getUserData() instanceof String && fixtureA.getBody().getUserData().equals("g")
						&& fixtureB.getBody().getUserData() instanceof PrzedmiotFactory.Przedmiot
						&& ((PrzedmiotFactory.Przedmiot) fixtureB.getBody().getUserData()).canCollide()) {
					((PrzedmiotFactory.Przedmiot) fixtureB.getBody().getUserData()).setCanCollide(false);
					for (Fixture fix : fixtureB.getBody().getFixtureList()) {
						fix.setFilterData(FILTER_PRZEDMIOT);
					}
					((PrzedmiotFactory.Przedmiot) fixtureB.getBody().getUserData()).setZIndex(0);
					sortChildren();
					// One item lost; checkForGameOver compares the new count with the pass
					// threshold.
					itemsCount--;
					checkForGameOver();
				} else if (fixtureB.getBody().getUserData() instanceof String && fixtureB.getBody().getUserData().equals("g")
						&& fixtureA.getBody().getUserData() instanceof PrzedmiotFactory.Przedmiot
						&& ((PrzedmiotFactory.Przedmiot) fixtureA.getBody().getUserData()).canCollide()) {
					((PrzedmiotFactory.Przedmiot) fixtureA.getBody().getUserData()).setCanCollide(false);
					for (Fixture fix : fixtureA.getBody().getFixtureList()) {
						fix.setFilterData(FILTER_PRZEDMIOT);
					}
					((Sprite) fixtureA.getBody().getUserData()).setZIndex(0);
					sortChildren();
					itemsCount--;
					checkForGameOver();
				}
			}

			@Override
			public void endContact(final Contact contact) {
			}

			@Override
			public void preSolve(final Contact contact, final Manifold oldManifold) {
			}

			@Override
			public void postSolve(final Contact contact, final ContactImpulse impulse) {
			}
		});
		// Because the world is an update handler of this scene, setIgnoreUpdate on the scene
		// pauses the simulation too.
		registerUpdateHandler(mPhysicsWorld);
	}

	/**
	 * Each colour has its own spawn position and z-index, matching the trailer coordinates used by
	 * the trailer creators.
	 */
	private void createTraktorBody(int type) {
		if (type == 1) {
			tractor = new TraktorRedNoblotnik(239.8f, 140, vbom, mPhysicsWorld, activity, this);
			tractor.setZIndex(3);
		} else if (type == 2) {
			tractor = new TraktorGreen(237.17f, 130, vbom, mPhysicsWorld, activity, this);
			tractor.setZIndex(2);
		} else {
			tractor = new TraktorBlue(243.5f, 141, vbom, mPhysicsWorld, activity, this);
			tractor.setZIndex(3);
		}
		saveEntity(tractor);
		attachChild(tractor);
		sortChildren();
	}

	private void createPrzyczepaBig() {
		// Spawns left of the tractor at the height used for attachToTractor; the second trailer
		// spawns 179.51 px further left.
		przyczepaBig = new PrzyczepaBig(57.71f, 173, vbom, mPhysicsWorld, activity, this);
		saveEntity(przyczepaBig);
		attachChild(przyczepaBig);
		przyczepaBig.setZIndex(2);
	}

	private void createPrzyczepaBig2() {
		przyczepaBig2 = new PrzyczepaBig(-121.8f, 173, vbom, mPhysicsWorld, activity, this);
		saveEntity(przyczepaBig2);
		attachChild(przyczepaBig2);
		przyczepaBig2.setZIndex(3);
	}

	/**
	 * Cages 1 and 2 both use the klatka field at different x positions; cage 3 goes into
	 * klatka_rear, which the trailer loader joins behind klatka.
	 */
	private void createKlatka(int nr) {
		if (nr == 1) {
			klatka = new Klatka(96f, 168, vbom, mPhysicsWorld, activity, this);
			saveEntity(klatka);
			attachChild(klatka);
			klatka.setZIndex(2);
		} else if (nr == 2) {
			klatka = new Klatka(-82f, 168, vbom, mPhysicsWorld, activity, this);
			saveEntity(klatka);
			attachChild(klatka);
			klatka.setZIndex(2);
		} else {
			klatka_rear = new Klatka(-46f, 168, vbom, mPhysicsWorld, activity, this);
			saveEntity(klatka_rear);
			attachChild(klatka_rear);
			klatka_rear.setZIndex(2);
		}
	}

	private void createSnopek() {
		attachChild(PrzedmiotFactory.createKrag(300, 0, mPhysicsWorld));
		sortChildren();
	}

	private void createBackground() {
		// Accumulates camera x movement into the parallax value each frame, so the layers scroll
		// with the camera instead of with time.
		background = new ParallaxBackground(0.3f, 0.3f, 0.9f) {
			float cameraCurrentX;

			float cameraPreviousX = 0;
			float parallaxValueOffset = 0;

			@Override
			public void onUpdate(final float pSecondsElapsed) {
				cameraCurrentX = camera.getCenterX();
				if (cameraPreviousX != cameraCurrentX) {
					parallaxValueOffset += cameraCurrentX - cameraPreviousX;
					setParallaxValue(parallaxValueOffset);
					cameraPreviousX = cameraCurrentX;
				}
				super.onUpdate(pSecondsElapsed);
			}

		};

		// Layer speeds run 0, -0.03, -0.09, -0.15 and so on: the first step is 0.03, every later
		// step 0.06.
		float speed = 0;
		int k = 0;
		for (Sprite sprite : resourcesManager.getCurrentParallaxSprites()) {
			saveEntity(sprite);
			ParallaxBackground.ParallaxEntity parallaxEntity = new ParallaxBackground.ParallaxEntity(speed, sprite);
			parallaxEntities.add(parallaxEntity);
			background.attachParallaxEntity(parallaxEntity);
			if (k == 0) {
				speed -= 0.03f;
			} else {
				speed -= 0.06f;
			}
			k++;
		}
		setBackground(background);
	}

	/**
	 * Sets the flag only while no result window is shown, so losing items after finishing or
	 * failing changes nothing.
	 */
	private void checkForGameOver() {
		if (itemsCount < itemsCountForPassLevel) {
			if (!GameOverWindow.isShown() && !LevelCompleteWindow.isShown()) {
				shouldGameOver = true;
			}
		}
	}

	/**
	 * Stops the clock, disables both pedals by tag, resets zoom, shows the game-over window and
	 * freezes every physics body.
	 */
	public void createGameOver() {
		timerText.stop();
		gameHUD.unregisterTouchArea((Sprite) gameHUD.getChildByTag(3));
		gameHUD.unregisterTouchArea((Sprite) gameHUD.getChildByTag(4));
		gameHUD.getChildByTag(3).setIgnoreUpdate(true);
		gameHUD.getChildByTag(4).setIgnoreUpdate(true);
		setDark(GameScene.this);
		camera.setZoomFactorDirect(1);
		GameOverWindow gameOverWindow = new GameOverWindow(vbom);
		saveEntity(gameOverWindow);
		gameOverWindow.display();
		deactivateBodies();
		tractor.pauseSound();
		tractor.setSoundEnabled(false);
	}

	/**
	 * Converts the smoothed pixel outline to a static chain body using 32 px per metre, then draws
	 * grass from the same points and dirt 11 px lower.
	 */
	private void myGround() {
		ChainShape myChain = new ChainShape();
		Vector2[] myV2 = new Vector2[arrayList.size()];
		int i;

		for (i = 0; i < arrayList.size(); i++) {
			myV2[i] = new Vector2(arrayList.get(i).x / 32, arrayList.get(i).y / 32);
		}

		myChain.createChain(myV2);
		FixtureDef mFixtureDef = new FixtureDef();
		BodyDef mBodyDef = new BodyDef();
		mBodyDef.type = BodyDef.BodyType.StaticBody;

		Body mChainBody = mPhysicsWorld.createBody(mBodyDef);
		// User data "g" is how the contact listener recognises the ground.
		mChainBody.setUserData("g");
		// Winter ground gets friction 0.5 against 3.0 elsewhere.
		if (WorldSelector2.getCurrentWorld() == WORLD_NAME.WINTER) {
			mFixtureDef.friction = 0.5f;
		} else {
			mFixtureDef.friction = 3.0f;
		}
		mFixtureDef.shape = myChain;
		mChainBody.createFixture(mFixtureDef);
		// The shape is released once the fixture has been created from it.
		myChain.dispose();

		float[] vertexX1 = new float[myV2.length];
		float[] vertexY1 = new float[myV2.length];

		for (i = 0; i < myV2.length; i++) {
			// Scales back to pixels from myV2, so the drawn ground matches the physics chain.
			vertexX1[i] = myV2[i].x * 32;
			vertexY1[i] = myV2[i].y * 32;
		}

		TexturedPolygon myGrassImage;

		WORLD_NAME currWorld = WorldSelector2.getCurrentWorld();

		if (currWorld == WORLD_NAME.WINTER) {
			myGrassImage = new TexturedPolygon(0, 0, vertexX1, vertexY1, resourcesManager.mSnowTextureRegion, vbom);
		} else if (currWorld == WORLD_NAME.AUTUMN) {
			myGrassImage = new TexturedPolygon(0, 0, vertexX1, vertexY1, resourcesManager.mGrassAutumnRegion, vbom);
		} else {
			myGrassImage = new TexturedPolygon(0, 0, vertexX1, vertexY1, resourcesManager.mGrassTextureRegion, vbom);
		}
		saveEntity(myGrassImage);
		attachChild(myGrassImage);

		float[] vertexX2 = new float[myV2.length];
		float[] vertexY2 = new float[myV2.length];
		for (i = 0; i < myV2.length; i++) {
			vertexX2[i] = myV2[i].x * 32;
			vertexY2[i] = myV2[i].y * 32 + 11;
		}

		final TexturedPolygon myDirtImage = new TexturedPolygon(0, 0, vertexX2, vertexY2, resourcesManager.mDirtRegion, vbom);
		saveEntity(myDirtImage);
		attachChild(myDirtImage);

	}

	@Override
	public void disposeScene() {
		GameOverWindow.resetShowFlag();
		LevelCompleteWindow.resetShowFlag();

		clearObjects();

		camera.setCenterDirect(400f, 240f);
		camera.setZoomFactorDirect(1f);
		camera.setCenterDirect(400f, 240f);

		camera.setHUD(null);

		resourcesManager.unloadGameTextures();

		pauseMusicAndSounds();
	}

	private void clearObjects() {
		// Runs on the update thread so bodies and joints are not destroyed during a physics step.
		engine.runOnUpdateThread(new Runnable() {

			@Override
			public void run() {
				clearUpdateHandlers();

				// Joints are copied to a list before destroying, so the world's iterator is not
				// changed while being walked; they go before the bodies they connect.
				ArrayList<Joint> jointsArray = new ArrayList<Joint>();
				Iterator<Joint> allMyJoints = mPhysicsWorld.getJoints();
				while (allMyJoints.hasNext()) {
					jointsArray.add(allMyJoints.next());
				}
				for (Joint joint : jointsArray) {
					if (joint != null) {
						try {
							mPhysicsWorld.destroyJoint(joint);
						} catch (Exception e) {

							e.printStackTrace();
						}
					}
				}
				// Connectors are cleared before bodies go, so no sprite is updated from a
				// destroyed body.
				mPhysicsWorld.clearPhysicsConnectors();

				ArrayList<Body> bodiesArray = new ArrayList<Body>();
				Iterator<Body> allMyBodies = mPhysicsWorld.getBodies();
				while (allMyBodies.hasNext()) {
					bodiesArray.add(allMyBodies.next());
				}
				for (Body b : bodiesArray) {
					if (b != null) {
						try {
							mPhysicsWorld.destroyBody(b);
						} catch (Exception e) {

							e.printStackTrace();
						}
					}
				}
				mPhysicsWorld.clearForces();
				mPhysicsWorld.reset();
				mPhysicsWorld.dispose();
				// After this, getPhysicsWorld returns null and deactivateBodies can no longer be
				// used.
				mPhysicsWorld = null;
				clearEntities();
			}
		});
	}

	/**
	 * Detaches and disposes every saved entity, skipping nulls and entities already disposed.
	 */
	public void clearEntities() {
		tractor.setIgnoreUpdate(true);
		for (ParallaxBackground.ParallaxEntity parallaxEntity : parallaxEntities) {
			background.detachParallaxEntity(parallaxEntity);
		}
		for (Entity entity : allEntitiesArray) {
			if (entity != null) {
				entity.clearEntityModifiers();
				entity.clearUpdateHandlers();
				entity.detachSelf();
				if (!entity.isDisposed()) {
					entity.dispose();
				}
			}
		}
		allEntitiesArray.clear();
		// Both lists are set to null here, so saveEntity must not be called after disposal.
		allEntitiesArray = null;
		parallaxEntities.clear();
		parallaxEntities = null;
	}

	/**
	 * Makes every body inactive, so the scene stays frozen behind the game-over window.
	 */
	public void deactivateBodies() {
		Iterator<Body> bodies = mPhysicsWorld.getBodies();
		while (bodies.hasNext()) {
			Body body = bodies.next();
			body.setActive(false);
		}
	}

	/**
	 * Registers an entity for detachment and disposal in clearEntities.
	 */
	public void saveEntity(final Entity entity) {
		allEntitiesArray.add(entity);
	}

	/**
	 * The constructor passes true to restart the track from zero; resume passes false to continue
	 * where pause stopped.
	 */
	private void playBackgroundMusic(boolean useSeekTo0) {
		if (resourcesManager.music_gameplay != null && !resourcesManager.music_gameplay.isPlaying()) {
			if (useSeekTo0) {
				resourcesManager.music_gameplay.seekTo(0);
			}
			resourcesManager.music_gameplay.play();
		}
	}

	@Override
	public void resumeMusicAndSounds() {
		if (SceneManager.getInstance().canMusic) {
			playBackgroundMusic(false);
			// Tractor sound resumes only when music is enabled, matching the music gate.
			tractor.resumeSound();
		}
	}

	@Override
	public void pauseMusicAndSounds() {
		// Tractor sound pauses regardless of the music setting.
		tractor.pauseSound();
		if (SceneManager.getInstance().canMusic) {
			if (resourcesManager.music_gameplay != null && resourcesManager.music_gameplay.isPlaying()) {
				resourcesManager.music_gameplay.pause();
			}
		}
	}

	public PhysicsWorld getPhysicsWorld() {
		return mPhysicsWorld;
	}

	public static void setLevelsPath(String levelName) {
		levelsPath = levelName;
	}

	/**
	 * Returns the finish flag's x set by the most recent createFlag.
	 */
	public static float getFlagPositionX() {
		return flagPositionX;
	}

}
