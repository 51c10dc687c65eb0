/*
 * Lists the four worlds in order, each with its level count, its starsNeeded value and whether it
 * is flagged last; only WINTER is.
 */
package com.talsarex.gotractor.menu;

public enum WORLD_NAME {
	
	SPRING(false, 15, 0),
	SUMMER(false, 15, 28),
	AUTUMN(false, 15, 65),
	WINTER(true, 10, 95);
	
	private boolean lastFlag;
	private int levels;
	private int starsNeeded;
	
	WORLD_NAME(boolean flag, int lvl_count, int stars)
	{
		this.lastFlag = flag;
		this.levels = lvl_count;
		this.starsNeeded = stars;
	}
	
	public boolean isLast() {
		return lastFlag;
	}
	
	public int getLevels() {
		return levels;
	}
	
	public int getStarsNeeded() {
		return starsNeeded;
	}

}
