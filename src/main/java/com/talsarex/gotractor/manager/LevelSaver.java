/*
 * Keeps per-world level progress in the app's default SharedPreferences. For each world it stores
 * the highest reached level, a "time:starsId" record per level and a star total. initializeEditor
 * must run first, because it sets the preferences, editor and world list that every other method
 * reads. saveLevelData is the write path: it updates the record, the reached level and the total,
 * then unlocks worlds, either because a world's last level was finished or because the star sum
 * crossed a world's threshold. The getters parse the same keys back.
 */
package com.talsarex.gotractor.manager;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.talsarex.gotractor.menu.WORLD_NAME;
import com.talsarex.gotractor.objects.LevelCompleteWindow;
import com.talsarex.gotractor.objects.LevelCompleteWindow.StarsType;
import com.talsarex.gotractor.scene.WorldSelector2;

public class LevelSaver
{
	public static LevelSaver INSTANCE = new LevelSaver();
	private static final String TAG_REACHED = "r";
	private static final String TAG_STARS_SUM = "sum";
	private SharedPreferences prefs;
	private SharedPreferences.Editor editor;
	private WORLD_NAME[] world_names;

	public static synchronized void initializeEditor(Activity ctx)
	{
		getInstance().prefs = PreferenceManager.getDefaultSharedPreferences(ctx);
		getInstance().editor = getInstance().prefs.edit();
		// Without this check a repeat call would reset the starting world's reached level to 1 and
		// wipe its progress.
		if (!getInstance().isUnlocked(WORLD_NAME.SPRING))
		{
			getInstance().unlockWorld(WORLD_NAME.SPRING);
		}
		getInstance().world_names = WORLD_NAME.values();
	}

	public synchronized boolean saveLevelData(int ms, StarsType stars_type, WORLD_NAME world, int level_played)
	{
		int final_ms = ms;
		int last_sum = prefs.getInt(world.toString() + TAG_STARS_SUM, 0);
		// Star counts come from integer division of the stars id by 10, so an id of 30 counts as
		// 3. An unplayed level reads as FINISH through getLevelStarsType's default.
		int last_stars = getLevelStarsType(world, level_played).getId() / 10;
		int current_stars = stars_type.getId() / 10;

		// A level below the reached one was finished before, so only improvements are saved;
		// otherwise this is a first completion.
		if (level_played < getlevelReached(world))
		{
			if (current_stars > last_stars)
			{
				// With more stars the lower of the two times is kept and the world total grows by
				// the difference, e.g. sum 10, old 1 star, new 3 stars gives 12.
				final_ms = Math.min(ms, getBestLevelTime(world, level_played));
				editor.putString(world.toString() + level_played, final_ms + ":" + stars_type.getId());
				editor.putInt(world.toString() + TAG_STARS_SUM, last_sum + current_stars - last_stars);
				editor.commit();
			}
			else if (current_stars == last_stars)
			{
				// With the same star count only a faster time replaces the record, and the total
				// stays unchanged.
				if (ms < getBestLevelTime(world, level_played))
				{
					editor.putString(world.toString() + level_played, ms + ":" + stars_type.getId());
					editor.commit();
				}
			}
		}
		else
		{
			editor.putString(world.toString() + level_played, ms + ":" + stars_type.getId());
			// Reached becomes the next level, which makes it playable, and the full star count is
			// added to the total.
			editor.putInt(world.toString() + TAG_REACHED, level_played + 1);
			editor.putInt(world.toString() + TAG_STARS_SUM, last_sum + current_stars);
			editor.commit();

			// Finishing the last level of a world unlocks the next world; the star check still runs.
			if (level_played == world.getLevels() && (!world.isLast()) && !isUnlocked(WorldSelector2.getNextWorld(world)))
			{
				unlockWorld(WorldSelector2.getNextWorld(world));
				// Its result is not needed, since a world was already unlocked here.
				checkWorldUnlockForStars();
				return true;
			}
		}

		return checkWorldUnlockForStars();
	}

	/**
	 * 
	 * @return true if some world got unlocked
	 */
	private boolean checkWorldUnlockForStars()
	{
		boolean unlocked = false;
		int sum = getStarsSum();
		// Index 0 is skipped, so the first world in WORLD_NAME order is never unlocked by stars.
		// Each later world opens once the total over all worlds reaches its getStarsNeeded.
		for (int i = 1; i < world_names.length; i++)
		{
			if ((sum >= world_names[i].getStarsNeeded()) && (!isUnlocked(world_names[i])))
			{
				unlockWorld(world_names[i]);
				unlocked = true;
			}
		}

		return unlocked;
	}

	private void unlockWorld(WORLD_NAME name)
	{
		// Reached 1 means unlocked with level 1 playable; isUnlocked tests for any value above 0.
		editor.putInt(name.toString() + TAG_REACHED, 1);
		editor.commit();
	}

	public synchronized boolean isUnlocked(WORLD_NAME name)
	{
		return prefs.getInt(name.toString() + TAG_REACHED, 0) > 0;
	}

	public synchronized int getBestLevelTime(WORLD_NAME world, int level)
	{
		// A missing record defaults to "0:0", so an unplayed level reports time 0.
		String data = prefs.getString(world.toString() + level, "0:0");
		String[] split = data.split(":");
		return Integer.parseInt(split[0]);
	}

	public synchronized StarsType getLevelStarsType(WORLD_NAME world, int level)
	{
		String data = prefs.getString(world.toString() + level, "0:0");
		String[] split = data.split(":");

		StarsType type;
		// The part after the colon selects the type; unknown tags and the default 0 fall back to
		// FINISH.
		switch (Integer.parseInt(split[1]))
		{
		case LevelCompleteWindow.TAG_FINISH:
			type = StarsType.FINISH;
			break;
		case LevelCompleteWindow.TAG_FINISH_AND_TIME:
			type = StarsType.FINISH_AND_TIME;
			break;
		case LevelCompleteWindow.TAG_FINISH_AND_BAGGAGE:
			type = StarsType.FINISH_AND_BAGGAGE;
			break;
		case LevelCompleteWindow.TAG_ALL:
			type = StarsType.ALL;
			break;

		default:
			type = StarsType.FINISH;
			break;
		}

		return type;
	}

	public synchronized int getlevelReached(WORLD_NAME world)
	{
		return prefs.getInt(world.toString() + TAG_REACHED, 0);
	}

	public synchronized int getStarsCollected(WORLD_NAME world)
	{
		return prefs.getInt(world.toString() + TAG_STARS_SUM, 0);
	}
	
	public int getStarsSum()
	{
		// Not synchronized itself, but each per-world read is.
		int sum = 0;
		for (WORLD_NAME world : world_names)
		{
			sum += getStarsCollected(world);
		}
		
		return sum;
	}

	public static LevelSaver getInstance()
	{
		return INSTANCE;
	}

}
