/*
 * Checks LevelSaver's per-level records and world unlocking against Robolectric shared
 * preferences, fetching the singleton after initializeEditor has been given a fresh activity. In
 * these tests saveLevelData returns true exactly on the saves that open a world. The star sums
 * show FINISH adding 1 star and ALL 3.
 */
package com.talsarex.gotractor.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.preference.PreferenceManager;

import com.talsarex.gotractor.menu.WORLD_NAME;
import com.talsarex.gotractor.objects.LevelCompleteWindow.StarsType;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LevelSaverTest {
	private LevelSaver saver;
	private Activity activity;

	@Before
	public void openProgress() {
		activity = Robolectric.buildActivity(Activity.class).get();
		LevelSaver.initializeEditor(activity);
		saver = LevelSaver.getInstance();
	}

	@Test
	public void aReplaySavesOnlyMoreStarsOrTheSameStarsFaster() {
		assertFalse(saver.saveLevelData(5000, StarsType.FINISH, WORLD_NAME.SPRING, 1));
		assertEquals(2, saver.getlevelReached(WORLD_NAME.SPRING));
		assertEquals(1, saver.getStarsCollected(WORLD_NAME.SPRING));

		// more stars: the sum grows by the difference and the best time stays the lower one
		saver.saveLevelData(7000, StarsType.ALL, WORLD_NAME.SPRING, 1);
		assertEquals(3, saver.getStarsCollected(WORLD_NAME.SPRING));
		assertEquals(5000, saver.getBestLevelTime(WORLD_NAME.SPRING, 1));
		assertEquals(StarsType.ALL, saver.getLevelStarsType(WORLD_NAME.SPRING, 1));

		// fewer stars change nothing, even when faster
		saver.saveLevelData(1000, StarsType.FINISH_AND_BAGGAGE, WORLD_NAME.SPRING, 1);
		assertEquals(StarsType.ALL, saver.getLevelStarsType(WORLD_NAME.SPRING, 1));
		assertEquals(5000, saver.getBestLevelTime(WORLD_NAME.SPRING, 1));

		// the same stars faster keep the faster time only
		saver.saveLevelData(4000, StarsType.ALL, WORLD_NAME.SPRING, 1);
		assertEquals(4000, saver.getBestLevelTime(WORLD_NAME.SPRING, 1));
		assertEquals(3, saver.getStarsCollected(WORLD_NAME.SPRING));
		assertEquals(2, saver.getlevelReached(WORLD_NAME.SPRING));
	}

	@Test
	public void worldsUnlockByTheLastLevelOrByStarsButNothingFollowsWinter() {
		assertTrue(saver.isUnlocked(WORLD_NAME.SPRING));
		assertFalse(saver.isUnlocked(WORLD_NAME.SUMMER));
		assertTrue(saver.saveLevelData(9000, StarsType.FINISH, WORLD_NAME.SPRING, 15));
		assertTrue(saver.isUnlocked(WORLD_NAME.SUMMER));

		// With SPRING's 1 star, 62 here makes 64 after SUMMER level 1, one short of 65; level 2's
		// star then reaches 65 and opens AUTUMN.
		PreferenceManager.getDefaultSharedPreferences(activity).edit().putInt("SUMMERsum", 62).commit();
		assertFalse(saver.saveLevelData(9000, StarsType.FINISH, WORLD_NAME.SUMMER, 1));
		assertFalse(saver.isUnlocked(WORLD_NAME.AUTUMN));
		assertTrue(saver.saveLevelData(9000, StarsType.FINISH, WORLD_NAME.SUMMER, 2));
		assertTrue(saver.isUnlocked(WORLD_NAME.AUTUMN));

		// With WINTERr set to 10, finishing WINTER level 10 still returns false, as no world
		// follows WINTER.
		PreferenceManager.getDefaultSharedPreferences(activity).edit().putInt("WINTERr", 10).commit();
		assertFalse(saver.saveLevelData(9000, StarsType.FINISH, WORLD_NAME.WINTER, 10));
	}
}
