/*
 * Loads and holds every texture region, font, music track and sound the game uses, in one
 * singleton whose public fields scenes read directly. prepareManager must run first, because every
 * loader uses the activity, engine or vertex buffer manager it stores. Menu atlases are packed and
 * uploaded in one pass. Game atlases are packed by loadGameResources, uploaded by loadGameTextures
 * and released by unloadGameTextures. Parallax backgrounds are whole-image textures per season,
 * uploaded on demand by setCurrentParallaxRegions and recorded on a stack that unloadGameTextures
 * drains.
 */
package com.talsarex.gotractor.manager;

import android.graphics.Color;

import com.talsarex.gotractor.GameActivity;
import com.talsarex.gotractor.menu.WORLD_NAME;
import com.talsarex.gotractor.scene.PhysicsEditorLoaderModified;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Stack;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;
import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.engine.Engine;
import org.andengine.engine.camera.SmoothCamera;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;
import org.andengine.opengl.texture.bitmap.AssetBitmapTexture;
import org.andengine.opengl.texture.bitmap.BitmapTextureFormat;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.texture.region.TextureRegionFactory;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.debug.Debug;

/**
 * Regions are read as bare public fields with no null checks, so a scene may only touch regions
 * whose loader has already run.
 */
public class ResourcesManager {
	/**
	 * Created when the class is initialised, so getInstance never returns null, but every resource
	 * field stays null until prepareManager and the loaders fill it.
	 */
	private static final ResourcesManager INSTANCE = new ResourcesManager();

	/** engine */
	public Engine engine;
	/**
	 * Supplies the texture, font, sound and music managers and the asset manager to the loaders;
	 * assigned by prepareManager.
	 */
	public GameActivity activity;
	public SmoothCamera camera;
	/**
	 * Passed to every parallax Sprite built in setCurrentParallaxRegions.
	 */
	public VertexBufferObjectManager vbom;
	/**
	 * Replaced with a new instance on each prepareManager call.
	 */
	public PhysicsEditorLoaderModified physicsLoader;

	/** menu resources */
	public ITextureRegion play_region;
	public ITextureRegion more_region;
	public ITextureRegion about_region;
	public ITextureRegion splash_region;
	public ITextureRegion world_bg_region;
	public ITextureRegion locked_item_region;
	public ITextureRegion world_item_spring;
	public ITextureRegion world_item_summer;
	public ITextureRegion world_item_autumn;
	public ITextureRegion world_item_winter;
	public ITextureRegion select_world_icon;
	public ITextureRegion world_star_region;
	public ITextureRegion exit_region;
	public ITextureRegion accept_region;
	public ITextureRegion decline_region;
	public ITextureRegion back_btn_region;
	public ITextureRegion window_levels_region;
	public ITextureRegion menu_background_region;
	/**
	 * Cut from lvl_box_anim.png as 3 columns by 2 rows, giving 6 tiles, each a third of the
	 * image's width and half its height, on its own 512 by 256 atlas.
	 */
	public ITiledTextureRegion levelBoxesRegion;
	/**
	 * A 2 by 1 grid on the first menu atlas, so it has two tiles.
	 */
	public ITiledTextureRegion sound_anim_region;

	/** tiled and sequential */
	public ITiledTextureRegion pedal_region;
	/**
	 * Two tiles from a 2 by 1 grid, placed on gameTextureAtlas_2.
	 */
	public ITiledTextureRegion complete_stars_region;

	/** fonts */
	public Font font_menu;
	/**
	 * Dark grey, size 28, with the characters of "time: 1234567890" rendered ahead of use by
	 * loadGameFonts.
	 */
	public Font font_game;

	/** music */
	public Music music_menu;
	/**
	 * Loops and starts 15900 ms into the track, as set in loadGameAudio.
	 */
	public Music music_gameplay;

	/** sounds */
	public Sound beep_sound;
	/**
	 * Looping at volume 0.65 on AndEngine's 0 to 1 scale.
	 */
	public Sound cartoon_snd;
	/**
	 * Looping at volume 0.85.
	 */
	public Sound tractor_new_snd;

	/** Parallax pictures */
	public ITextureRegion wiosna1_region;
	public ITextureRegion wiosna2_region;
	public ITextureRegion wiosna3_region;
	public ITextureRegion lato1_region;
	public ITextureRegion lato2_region;
	public ITextureRegion lato3_region;
	public ITextureRegion jesien1_region;
	public ITextureRegion jesien2_region;
	public ITextureRegion jesien3_region;
	/**
	 * Winter has four layers where the other seasons have three. These regions are private, so
	 * outside code sees them only through the sprites that setCurrentParallaxRegions builds.
	 */
	private ITextureRegion zima1_region;
	private ITextureRegion zima2_region;
	private ITextureRegion zima3_region;
	private ITextureRegion zima4_region;
	/**
	 * Each texture is a whole image created in loadGameGraphics and uploaded only when
	 * setCurrentParallaxRegions selects its season.
	 */
	private ITexture wiosna1_texture;
	private ITexture wiosna2_texture;
	private ITexture wiosna3_texture;
	private ITexture lato1_texture;
	private ITexture lato2_texture;
	private ITexture lato3_texture;
	private ITexture jesien1_texture;
	private ITexture jesien2_texture;
	private ITexture jesien3_texture;
	private ITexture zima1_texture;
	private ITexture zima2_texture;
	private ITexture zima3_texture;
	private ITexture zima4_texture;
	/**
	 * Textures of the active world. setCurrentParallaxRegions pushes onto it and loads it, and
	 * unloadGameTextures pops and unloads until it is empty.
	 */
	private Stack<ITexture> currentParallaxTextures = new Stack<ITexture>();
	/**
	 * Null until setCurrentParallaxRegions matches a world; each later call replaces the list
	 * rather than adding to it.
	 */
	private ArrayList<Sprite> currentParallaxSprites;
	/**
	 * Prepended directly to file names opened through the asset manager, so the region factory's
	 * base path does not apply to it.
	 */
	private static final String PARALLAX_PATH = "gfx/game/parallax/";

	/** repeating textures */
	public ITextureRegion mDirtRegion;
	/**
	 * Each repeating region sits alone at 0,0 on a small power-of-two atlas with REPEATING
	 * options, and that atlas is uploaded as soon as it is created.
	 */
	public ITextureRegion mSnowTextureRegion;
	public ITextureRegion mGrassTextureRegion;
	public ITextureRegion mGrassAutumnRegion;
	public BuildableBitmapTextureAtlas repeatingTerrainAtlas;



	/** Textures used for physics bodies */
	// traktor1 	75px
	public ITextureRegion traktor1_maska_region;
	public ITextureRegion traktor1_kt_region;
	public ITextureRegion traktor1_kp_region;
	public ITextureRegion traktor1_blotnik_region;


	// traktor2 	75px	2 - wysoki
	public ITextureRegion traktor2_maska_region;
	public ITextureRegion traktor2_kt_region;
	public ITextureRegion traktor2_kp_region;
	public ITextureRegion traktor2_blotnik_region;

	// traktor3 	75px	3 - chop
	public ITextureRegion traktor3_maska_region;
	/**
	 * Tractor 3's parts are placed on gameTextureAtlas_2 rather than gameTextureAtlas, and it has
	 * no counterpart to the blotnik region of tractors 1 and 2.
	 */
	public ITextureRegion traktor3_kt_region;
	public ITextureRegion traktor3_kp_region;

	// przyczepa1 	75px
	public ITextureRegion przyczepa1_region;
	public ITextureRegion przyczepa1_kolo_region;
	public ITextureRegion oska_przyczepy_region;
	public ITextureRegion klatka_region;
	public ITextureRegion klatka_kolo_region;

	// particles
	public ITextureRegion particle_region;

	// bridge
	public ITextureRegion most_start_region;
	public ITextureRegion most_end_region;
	public ITextureRegion most_segment_region;

	// others
	public ITextureRegion flag_region;


	// items
	public ITextureRegion snopek_region;
	/**
	 * Every item region is read from przedmioty/ under the game base path and shares
	 * gameTextureAtlas.
	 */
	public ITextureRegion beczka_metal_green_region;
	public ITextureRegion beczka_metal_szara_region;
	public ITextureRegion skrzynia_region;
	public ITextureRegion snop_prostokat_region;
	public ITextureRegion drzewo_przyczepy_ciemne_region;
	public ITextureRegion drzewo_przyczepy_jasne_region;
	public ITextureRegion kamien_region;
	public ITextureRegion kamien2big_region;
	public ITextureRegion kamien3small_region;
	public ITextureRegion banka_region;
	public ITextureRegion krag_region;
	public ITextureRegion pustak_region;
	public ITextureRegion czaszka_big_region;
	public ITextureRegion arbuz_region;
	public ITextureRegion beczka_drewno_region;
	public ITextureRegion bag_region;
	public ITextureRegion ice_region;
	public ITextureRegion ice_small_region;




	/** game GUI resources */
	public ITextureRegion complete_window_region;
	/**
	 * These windows and the pause buttons share gameTextureAtlas_2 with the star tiles and tractor
	 * 3.
	 */
	public ITextureRegion gameover_window_region;
	public ITextureRegion pause_window_region;
	public ITextureRegion world_unlocked_region;
	public ITextureRegion pause_resume_region;
	public ITextureRegion pause_exit_region;
	public ITextureRegion pause_retry_region;

	/**
	 * These three buttons and the pause button are placed on gameTextureAtlas.
	 */
	public ITextureRegion go_to_menu_region;
	public ITextureRegion play_again_region;
	public ITextureRegion next_lvl_region;

	public ITextureRegion pause_btn_region;


	/** BuildableBitmapTextureAtlases */
	private BuildableBitmapTextureAtlas menuTextureAtlas;
	/**
	 * Holds the world background and the levels window, apart from the buttons on
	 * menuTextureAtlas.
	 */
	private BuildableBitmapTextureAtlas menuTextureAtlas2;
	/**
	 * Holds the select-world icon, the four season items and the locked item.
	 */
	private BuildableBitmapTextureAtlas menuTextureAtlasItems;
	public BuildableBitmapTextureAtlas gameTextureAtlas;
	public BuildableBitmapTextureAtlas gameTextureAtlas_2; // for pause and game over window
	public BuildableBitmapTextureAtlas levelBoxesAtlas;
	/**
	 * A plain atlas with a fixed position at 0,0, so it needs no build step.
	 */
	private BitmapTextureAtlas splashTextureAtlas;



	

	/**
	 * Runs graphics, then audio, then fonts. Calling it again creates fresh atlases and reassigns
	 * the fields.
	 */
	public void loadMenuResources() {
		loadMenuGraphics();
		loadMenuAudio();
		loadMenuFonts();
	}
	
	/**
	 * Leaves the two game atlases packed but not uploaded. loadGameTextures uploads them, and
	 * setCurrentParallaxRegions uploads one season's backgrounds. The terrain atlases and the game
	 * font are uploaded here directly.
	 */
	public void loadGameResources() {
		loadGameGraphics();
		loadGameFonts();
		loadGameAudio();
	}


	// ----------------------------------------------
	// ------------------- GRAPHICS -----------------
	// ----------------------------------------------
	
	private void loadMenuGraphics() {
		// The base path is static state in the factory, so it must be set before any
		// createFromAsset here; loadGameGraphics and loadSplashScreen overwrite it with their own
		// folders.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/menu/");
		// On a buildable atlas, createFromAsset only reserves a region; its position is fixed when
		// build() packs the atlas.
		menuTextureAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR);
		menuTextureAtlas2 = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR);
		menuTextureAtlasItems = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR);

		menu_background_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuTextureAtlas, activity, "layout.png");
		world_bg_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuTextureAtlas2, activity, "world_bg.png");
		select_world_icon = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuTextureAtlasItems, activity, "select_world.png");
		window_levels_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuTextureAtlas2, activity, "window_levels.png");
		play_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuTextureAtlas, activity, "play_btn.png");
		more_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuTextureAtlas, activity, "more_btn.png");
		about_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuTextureAtlas, activity, "about_btn.png");
		sound_anim_region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(menuTextureAtlas, activity, "sound_anim.png", 2, 1);

		world_item_spring = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuTextureAtlasItems, activity, "item_spring.png");
		world_item_summer = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuTextureAtlasItems, activity, "item_summer.png");
		world_item_autumn = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuTextureAtlasItems, activity, "item_autumn.png");
		world_item_winter = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuTextureAtlasItems, activity, "item_winter.png");
		locked_item_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuTextureAtlasItems, activity, "locked_item.png");
		world_star_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuTextureAtlas, activity, "world_star.png");

		exit_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuTextureAtlas, activity, "exitWindow.png");
		accept_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuTextureAtlas, activity, "accept_btn.png");
		decline_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuTextureAtlas, activity, "decline_btn.png");
		back_btn_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuTextureAtlas, activity, "back_btn.png");


		/** level boxes atlas */
		levelBoxesAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 512, 256, TextureOptions.BILINEAR);
		// This overload takes the asset manager instead of the activity but places the region on a
		// buildable atlas in the same way.
		levelBoxesRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(levelBoxesAtlas, activity.getAssets(), "lvl_box_anim.png", 3, 2);


		// Each atlas is built before it is loaded: build() packs the reserved regions and load()
		// uploads the result. The builder arguments give 0 border spacing, 1 pixel between sources
		// and 1 pixel of padding, so bilinear sampling at a region's edge does not pick up a
		// neighbouring image. If a build throws because its images do not fit, every later build
		// and load in this block is skipped.
		try {
			menuTextureAtlas.build(new BlackPawnTextureAtlasBuilder<>(0, 1, 1));
			menuTextureAtlas.load();
			menuTextureAtlas2.build(new BlackPawnTextureAtlasBuilder<>(0, 1, 1));
			menuTextureAtlas2.load();
			menuTextureAtlasItems.build(new BlackPawnTextureAtlasBuilder<>(0, 1, 1));
			menuTextureAtlasItems.load();
			levelBoxesAtlas.build(new BlackPawnTextureAtlasBuilder<>(0, 1, 1));
			levelBoxesAtlas.load();
		} catch (ITextureAtlasBuilder.TextureAtlasBuilderException e) {
			// Once prepareManager has set the debug level to NONE, AndEngine's level check filters
			// this out and nothing is logged.
			Debug.e(e);
		}
	}
	
	private void loadMenuAudio() {
		try {
			// Takes the music manager from the engine, while loadGameAudio takes it from the
			// activity.
			music_menu = MusicFactory.createMusicFromAsset(engine.getMusicManager(), activity, "mfx/jay_short.ogg");
			music_menu.setLooping(true);
		} catch (IOException e) {
			// On a read failure, music_menu keeps its previous value, which is null on the first
			// call.
			e.printStackTrace();
		}
	}
	
	private void loadMenuFonts() {
		FontFactory.setAssetBasePath("font/");
		// Glyphs are drawn into this 256 by 256 texture as text requests them, so it bounds how
		// many distinct characters fit at size 32.
		ITexture mainFontTexture = new BitmapTextureAtlas(activity.getTextureManager(), 256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// Size 32, antialiased, white fill with a 2 pixel black stroke.
		font_menu = FontFactory.createStrokeFromAsset(activity.getFontManager(), mainFontTexture, activity.getAssets(), 
				"TitanOne-Regular.ttf", 32, true, Color.WHITE, 2, Color.BLACK);
		// Uploads the font texture; later glyphs are added to it when text needs them.
		font_menu.load();
	
	}

	
	private void loadGameGraphics() {
		// Reset here because loadMenuGraphics and loadSplashScreen leave the factory pointing at
		// their own folders.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/game/");
		// Both 1024 by 1024 atlases are packed at the end of this method but stay off the GPU
		// until loadGameTextures.
		gameTextureAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR);
		gameTextureAtlas_2 = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR);

		complete_window_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas_2, activity, "completeWindowNew.png");
		gameover_window_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas_2, activity, "gameoverWindowNew.png");
		pause_window_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas_2, activity, "pauseWindow.png");
		world_unlocked_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas_2, activity, "worldUnlocked.png");

		pause_resume_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas_2, activity, "pauseResume.png");
		pause_exit_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas_2, activity, "pauseExit.png");
		pause_retry_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas_2, activity, "pauseRetry.png");

		complete_stars_region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gameTextureAtlas_2, activity, "animatedStarSmall.png", 2, 1);
		go_to_menu_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas, activity, "go_to_menu.png");
		play_again_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas, activity, "play_again.png");
		next_lvl_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas, activity, "next_level.png");
		
		pause_btn_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas, activity, "pause_btn.png");


		// autumn
		BitmapTextureAtlas mGrassAutumnAtlas = new BitmapTextureAtlas(activity.getTextureManager(), 32, 32, BitmapTextureFormat.RGBA_4444, TextureOptions.REPEATING_BILINEAR_PREMULTIPLYALPHA);
		// Placed at 0,0 on its own 32 by 32 atlas. RGBA_4444 takes 2 bytes per pixel, so the
		// texture uses 32 × 32 × 2 = 2048 bytes instead of 4096 at 4 bytes per pixel.
		mGrassAutumnRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mGrassAutumnAtlas, activity, "grass_autumn.png", 0, 0);
		// Uploaded at once. unloadGameTextures does not release this atlas or the other terrain
		// atlases.
		mGrassAutumnAtlas.load();


		// Same layout as the autumn grass: alone at 0,0 on a 32 by 32 RGBA_4444 repeating atlas.
		BitmapTextureAtlas mGrassRepeatingAtlas = new BitmapTextureAtlas(activity.getTextureManager(), 32, 32, BitmapTextureFormat.RGBA_4444, TextureOptions.REPEATING_BILINEAR_PREMULTIPLYALPHA);
		mGrassTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mGrassRepeatingAtlas, activity, "grass_new.png", 0, 0);
		mGrassRepeatingAtlas.load();

		BitmapTextureAtlas mSnowRepeatingAtlas = new BitmapTextureAtlas(activity.getTextureManager(), 32, 32, BitmapTextureFormat.RGBA_4444, TextureOptions.REPEATING_BILINEAR_PREMULTIPLYALPHA);
		mSnowTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mSnowRepeatingAtlas, activity, "snow.png", 0, 0);
		mSnowRepeatingAtlas.load();
		
		// At 128 by 128 and in the default format instead of RGBA_4444. Both sizes are powers of
		// two, which OpenGL ES 2 requires for repeat wrapping.
		BitmapTextureAtlas dirtAtlas = new BitmapTextureAtlas(activity.getTextureManager(), 128, 128, TextureOptions.REPEATING_BILINEAR_PREMULTIPLYALPHA);
		mDirtRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(dirtAtlas, activity, "dirt_gmp.png", 0, 0);
		dirtAtlas.load();

		

		// tractor 1 regions
		traktor1_maska_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas, activity, "small75/traktor1_maska.png");
		// The tractor part paths sit in small75/ under the gfx/game/ base path.
		traktor1_kt_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas, activity, 	"small75/traktor1_kt.png");
		traktor1_kp_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas, activity, 	"small75/traktor1_kp.png");
		traktor1_blotnik_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas, activity, 	"small75/traktor1_blotnik.png");

		// tractor 2 regions
		traktor2_maska_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas, activity, "small75/traktor2_maska_new.png");
		traktor2_kt_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas, activity, 	"small75/traktor2_kt_new.png");
		traktor2_kp_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas, activity, 	"small75/traktor2_kp_new.png");
		traktor2_blotnik_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas, activity, "small75/traktor2_blotnik_new.png");

		
		// tractor3 regions
		traktor3_maska_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas_2, activity, "small75/traktor3_maska.png");
		traktor3_kt_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas_2, activity, 	"small75/traktor3_kt.png");
		traktor3_kp_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas_2, activity, 	"small75/traktor3_kp.png");

		// przyczepa1
		przyczepa1_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas, activity, 	"small75/przyczepa_big.png");
		// The trailer and cage parts share gameTextureAtlas with tractors 1 and 2.
		przyczepa1_kolo_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas, activity, "small75/przyczepa1kolo.png");
		oska_przyczepy_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas, activity, 	"small75/oska_big.png");
		klatka_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas, activity, 			"small75/klatka.png");
		klatka_kolo_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas, activity, 	"small75/klatka_kolo.png");
		
		// particles
		particle_region =BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas, activity, "dym_txt.png");
		// A 2 by 1 grid, so the pedal region has two tiles.
		pedal_region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gameTextureAtlas, activity, "pedaly300px.png", 2, 1);
		
		// most
		most_start_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas, activity, "most_start.png");
		most_end_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas, activity, "most_end.png");
		most_segment_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas, activity, "segment_mostu.png");

		// checkpoint region
		flag_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas, activity, "choragiew.png");


		
		// items
		snopek_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas, activity, "przedmioty/snopek40px.png");
		beczka_metal_green_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas, activity, "przedmioty/beczka_metal_green.png");
		beczka_metal_szara_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas, activity, "przedmioty/beczka_metal_szara.png");
		skrzynia_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas, activity, "przedmioty/skrzynia.png");
		snop_prostokat_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas, activity, "przedmioty/snop_prostokat.png");
		drzewo_przyczepy_ciemne_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas, activity, "przedmioty/drzewo_pion.png");
		drzewo_przyczepy_jasne_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas, activity, "przedmioty/drzewo_pion_jasne.png");
		kamien_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas, activity, "przedmioty/kamien.png");
		kamien2big_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas, activity, "przedmioty/kamien2big.png");
		kamien3small_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas, activity, "przedmioty/kamien3small.png");
		banka_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas, activity, "przedmioty/banka.png");
		krag_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas, activity, "przedmioty/krag_small.png");
		pustak_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas, activity, "przedmioty/pustak_release.png");
		czaszka_big_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas, activity, "przedmioty/czaszka_big.png");
		arbuz_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas, activity, "przedmioty/arbuz_txt.png");
		beczka_drewno_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas, activity, "przedmioty/beczka_drewno_new.png");
		bag_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas, activity, "przedmioty/bag.png");
		ice_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas, activity, "przedmioty/ice.png");
		ice_small_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas, activity, "przedmioty/ice_small.png");


		// These bypass the atlases: each AssetBitmapTexture wraps one whole image from
		// PARALLAX_PATH. The constructor opens the asset, which is why it can throw IOException,
		// but nothing is uploaded until loadCurrentParallaxTextures.
		try {
			/** textures for bg */
			wiosna1_texture = new AssetBitmapTexture(activity.getTextureManager(), activity.getAssets(), PARALLAX_PATH + "wiosna1_bg.png", TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			wiosna2_texture = new AssetBitmapTexture(activity.getTextureManager(), activity.getAssets(), PARALLAX_PATH + "wiosna3_bg.png", TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			wiosna3_texture = new AssetBitmapTexture(activity.getTextureManager(), activity.getAssets(), PARALLAX_PATH + "wiosna4_bg.png", TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			lato1_texture = new AssetBitmapTexture(activity.getTextureManager(), activity.getAssets(), PARALLAX_PATH + "lato1.png", TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			lato2_texture = new AssetBitmapTexture(activity.getTextureManager(), activity.getAssets(), PARALLAX_PATH + "lato2.png", TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			lato3_texture = new AssetBitmapTexture(activity.getTextureManager(), activity.getAssets(), PARALLAX_PATH + "lato3.png", TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			jesien1_texture = new AssetBitmapTexture(activity.getTextureManager(), activity.getAssets(), PARALLAX_PATH + "jesien1.png", TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			jesien2_texture = new AssetBitmapTexture(activity.getTextureManager(), activity.getAssets(), PARALLAX_PATH + "jesien2.png", TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			jesien3_texture = new AssetBitmapTexture(activity.getTextureManager(), activity.getAssets(), PARALLAX_PATH + "jesien3.png", TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			zima1_texture = new AssetBitmapTexture(activity.getTextureManager(), activity.getAssets(), PARALLAX_PATH + "zima1.png", TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			zima2_texture = new AssetBitmapTexture(activity.getTextureManager(), activity.getAssets(), PARALLAX_PATH + "zima2.png", TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			zima3_texture = new AssetBitmapTexture(activity.getTextureManager(), activity.getAssets(), PARALLAX_PATH + "zima3.png", TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			zima4_texture = new AssetBitmapTexture(activity.getTextureManager(), activity.getAssets(), PARALLAX_PATH + "zima4.png", TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			
		} catch (IOException e) {
			// If a file fails to open, that texture and every one after it in this block keep
			// their previous values.
			e.printStackTrace();
		}
		
		// texture 2 regions
		wiosna1_region = TextureRegionFactory.extractFromTexture(wiosna1_texture);
		wiosna2_region = TextureRegionFactory.extractFromTexture(wiosna2_texture);
		wiosna3_region = TextureRegionFactory.extractFromTexture(wiosna3_texture);
		lato1_region = TextureRegionFactory.extractFromTexture(lato1_texture);
		lato2_region = TextureRegionFactory.extractFromTexture(lato2_texture);
		lato3_region = TextureRegionFactory.extractFromTexture(lato3_texture);
		jesien1_region = TextureRegionFactory.extractFromTexture(jesien1_texture);
		jesien2_region = TextureRegionFactory.extractFromTexture(jesien2_texture);
		jesien3_region = TextureRegionFactory.extractFromTexture(jesien3_texture);
		zima1_region = TextureRegionFactory.extractFromTexture(zima1_texture);
		zima2_region = TextureRegionFactory.extractFromTexture(zima2_texture);
		zima3_region = TextureRegionFactory.extractFromTexture(zima3_texture);
		zima4_region = TextureRegionFactory.extractFromTexture(zima4_texture);
		
		// Only packing happens here; loadGameTextures performs the upload, and a failure in the
		// first build skips the second.
		try {
			gameTextureAtlas.build(new BlackPawnTextureAtlasBuilder<>(0, 1, 1));
			gameTextureAtlas_2.build(new BlackPawnTextureAtlasBuilder<>(0, 1, 1));
		} catch (ITextureAtlasBuilder.TextureAtlasBuilderException e) {
			Debug.e(e);
		}
		
	}

	private void loadGameFonts() {
		// Set again because another font loader may have run in between; the factory's base path
		// is shared static state.
		FontFactory.setAssetBasePath("font/");
		ITexture gameFontTexture = new BitmapTextureAtlas(activity.getTextureManager(), 256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// Size 28, antialiased, dark grey, with no stroke, unlike the menu font.
		font_game = FontFactory.createFromAsset(activity.getFontManager(), gameFontTexture, activity.getAssets(), 
				"MEgalopolisExtra.otf", 28, true, Color.DKGRAY);
		font_game.load();
		// Renders these characters into the font texture now, so drawing them later needs no new
		// glyphs.
		font_game.prepareLetters("time: 1234567890".toCharArray());
	
	}
	
	private void loadGameAudio() {
		try {
			cartoon_snd = SoundFactory.createSoundFromAsset(activity.getSoundManager(), activity, "mfx/cartoon_short.wav");
			// Both engine sounds loop until stopped, so callers must stop them explicitly.
			cartoon_snd.setVolume(0.65f);
			cartoon_snd.setLooping(true);
			tractor_new_snd = SoundFactory.createSoundFromAsset(activity.getSoundManager(), activity, "mfx/tractor_new2.wav");
			tractor_new_snd.setVolume(0.85f);
			tractor_new_snd.setLooping(true);
			music_gameplay = MusicFactory.createMusicFromAsset(activity.getMusicManager(), activity, "mfx/guts_modified.ogg");
			music_gameplay.setLooping(true);
			// Playback begins 15.9 seconds into the track instead of at its start.
			music_gameplay.seekTo(15900);
			// Not set to loop, and left at its default volume.
			beep_sound = SoundFactory.createSoundFromAsset(activity.getSoundManager(), activity, "mfx/good_beep.wav");
		} catch (IOException e) {
			e.printStackTrace();
		}
		
	}
	
	/**
	 * Must follow loadGameResources, whose build() calls fixed the region layout that these
	 * uploads use.
	 */
	public void loadGameTextures() {
		gameTextureAtlas.load();
		gameTextureAtlas_2.load();
	}

	/**
	 * Pops until the stack is empty, so the next world pushes onto an empty stack. The terrain
	 * atlases, fonts and audio stay loaded.
	 */
	public void unloadGameTextures() {
		while(!currentParallaxTextures.empty())
			currentParallaxTextures.pop().unload();
		gameTextureAtlas.unload();
		gameTextureAtlas_2.unload();
	}

	
	/**
	 * Points the factory at gfx/ and places the image at 0,0 on a 256 by 256 atlas that is
	 * uploaded at once.
	 */
	public void loadSplashScreen() {
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		splashTextureAtlas = new BitmapTextureAtlas(activity.getTextureManager(), 256, 256, TextureOptions.BILINEAR);
		splash_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(splashTextureAtlas, activity, "new_splash.png", 0, 0);
		splashTextureAtlas.load();
	}
	
	/**
	 * Requires loadSplashScreen first, since splashTextureAtlas is assigned only there. After
	 * this, splash_region reads as null instead of a region on an unloaded texture.
	 */
	public void unloadSplashScreen() {
		splashTextureAtlas.unload();
		splash_region = null;
	}


	/**
	 * Pushes the season's textures onto the shared stack, uploads the whole stack, then replaces
	 * the sprite list with one sprite per layer at x 0, in push order. For example, SPRING yields
	 * three sprites at y -160.5, -22.5 and 30.5. Loading walks the entire stack, so layers left
	 * from an earlier world are loaded again unless unloadGameTextures ran in between. A value
	 * with no case leaves both collections unchanged, and a null world throws NullPointerException
	 * at the switch.
	 */
	public void setCurrentParallaxRegions(
			WORLD_NAME world) {
		switch (world) {
		case SPRING:
			currentParallaxTextures.push(wiosna1_texture);
			currentParallaxTextures.push(wiosna2_texture);
			currentParallaxTextures.push(wiosna3_texture);
			loadCurrentParallaxTextures();
			currentParallaxSprites = new ArrayList<>(3);
			currentParallaxSprites.add(new Sprite(0, -160.5f, wiosna1_region, vbom));
			currentParallaxSprites.add(new Sprite(0, -22.5f, wiosna2_region, vbom));
			currentParallaxSprites.add(new Sprite(0, 30.5f, wiosna3_region, vbom));
			break;
		case SUMMER:
			currentParallaxTextures.push(lato1_texture);
			currentParallaxTextures.push(lato2_texture);
			currentParallaxTextures.push(lato3_texture);
			loadCurrentParallaxTextures();
			currentParallaxSprites = new ArrayList<>(3);
			currentParallaxSprites.add(new Sprite(0, -32, lato1_region, vbom));
			currentParallaxSprites.add(new Sprite(0, 40, lato2_region, vbom));
			currentParallaxSprites.add(new Sprite(0, 180, lato3_region, vbom));
			break;
		case AUTUMN:
			currentParallaxTextures.push(jesien1_texture);
			currentParallaxTextures.push(jesien2_texture);
			currentParallaxTextures.push(jesien3_texture);
			loadCurrentParallaxTextures();
			currentParallaxSprites = new ArrayList<>(3);
			currentParallaxSprites.add(new Sprite(0, 0, jesien1_region, vbom));
			currentParallaxSprites.add(new Sprite(0, 0, jesien2_region, vbom));
			currentParallaxSprites.add(new Sprite(0, 110, jesien3_region, vbom));
			break;
		case WINTER:
			currentParallaxTextures.push(zima1_texture);
			currentParallaxTextures.push(zima2_texture);
			currentParallaxTextures.push(zima3_texture);
			currentParallaxTextures.push(zima4_texture);
			loadCurrentParallaxTextures();
			// Capacity 4 because winter pushes four layers, against 3 for the other seasons.
			currentParallaxSprites = new ArrayList<>(4);
			currentParallaxSprites.add(new Sprite(0, 0, zima1_region, vbom));
			currentParallaxSprites.add(new Sprite(0, 71.94f, zima2_region, vbom));
			currentParallaxSprites.add(new Sprite(0, 100.44f, zima3_region, vbom));
			currentParallaxSprites.add(new Sprite(0, 167, zima4_region, vbom));
			break;
		}
	}

	/**
	 * Iterates the Stack from the first pushed element to the last without popping, so every
	 * texture stays recorded for unloadGameTextures.
	 */
	private void loadCurrentParallaxTextures() {
		for(ITexture txt: currentParallaxTextures)
			txt.load();
	}
	
	

	/**
	 * Returns the live stack, not a copy, so a caller that pushes or pops changes what
	 * unloadGameTextures releases.
	 */
	public Stack<ITexture> getCurrentParallaxTextures() {
		return currentParallaxTextures;
	}
	
	/**
	 * Returns the list itself; it is null until setCurrentParallaxRegions has matched a world.
	 */
	public ArrayList<Sprite> getCurrentParallaxSprites() {
		return currentParallaxSprites;
	}
	
	/**
	 * Requires loadMenuResources first. The level boxes atlas is left alone here and in
	 * loadMenuTextures.
	 */
	public void unloadMenuTextures() {
		menuTextureAtlas.unload();
		menuTextureAtlas2.unload();
		menuTextureAtlasItems.unload();
	}
	
	/**
	 * Re-uploads the atlases packed in loadMenuGraphics. Their regions keep the positions from
	 * build(), so no rebuild is needed.
	 */
	public void loadMenuTextures() {
		menuTextureAtlas.load();
		menuTextureAtlas2.load();
		menuTextureAtlasItems.load();
	}
	
	/**
	 * @param engine
	 * @param activity
	 * @param camera
	 * @param vbom
	 * <br><br>
	 * We use this method at beginning of game loading, to prepare Resources Manager properly,
	 * setting all needed parameters, so we can latter access them from different classes (eg. scenes)
	 */
	public static void prepareManager(Engine engine, GameActivity activity, SmoothCamera camera, VertexBufferObjectManager vbom) {
		getInstance().engine = engine;
		getInstance().activity = activity;
		getInstance().camera = camera;
		getInstance().vbom = vbom;
		// A new loader replaces any earlier one on every call.
		getInstance().physicsLoader = new PhysicsEditorLoaderModified();
		// LevelSaver is initialised with the same activity as part of this setup.
		LevelSaver.initializeEditor(activity);
		
		// Level NONE silences AndEngine's Debug output, including the Debug.e calls in the
		// graphics loaders.
		Debug.setDebugLevel(Debug.DebugLevel.NONE);
	}
	
	/**
	 * Returns the instance created at class initialisation, ready or not; prepareManager must have
	 * run before its resources are used.
	 */
	public static ResourcesManager getInstance() {
		return INSTANCE;
	}


}
