/*
 * Holds two static tables of game listings, each row being four strings read by column through the
 * INDEX_ constants: a title, an Android package name, a category label and an icon file name. The
 * two tables share that row layout, so code reading one by these indexes can read the other the
 * same way.
 */
package com.melverio;

public class Content {
	/**
	 * Twelve rows. Every row must keep exactly four entries in title, package, category, icon
	 * order, or reads by INDEX_ICON and the like will fail or return the wrong column. The
	 * trailing comma after the last row is legal Java.
	 */
	public static final String[][] melverio  = {
		{ "Basketball Shot", "com.melverio.basketball", "Arcade & Action" ,"basketball.png" },
		{ "Hit the Penguin", "com.hz.game.penguin", "Casual & Relaxing", "penguin.png" },
		{ "Space Man", "com.hz.game.space", "Arcade & Action", "space.png" },
		{ "Finger Race", "com.hz.game.finger", "Arcade & Action", "fingerrace.png" },
		{ "Blow Up the Balloon", "com.hz.game.balloon", "Casual & Relaxing", "balloon.png" },
		{ "Ripples", "com.melverio.ripples","Casual & Relaxing", "ripples.png" },
		{ "Crazy Soda", "com.hz.game.colarock", "Arcade & Action", "soda.png" },
		{ "Crazy Stair", "com.melverio.stair", "Arcade & Action", "stair.png" },
		{ "Ultimate Cave", "com.melverio.cave", "Arcade & Action", "cave.png" },
		{ "Finger Tripling", "com.melverio.fork", "Action & Puzzle", "fork.png" },
		{ "2 Players Ripples", "com.melverio.ripples2", "Casual & Relaxing", "ripples2.png" },
		{ "Mine Sweeper", "com.melverio.mine", "Casual & Puzzle", "mine.png" },
	};
	
	/**
	 * Four rows in the same four-column layout as melverio, so the same INDEX_ constants apply.
	 */
	public static final String[][] partner = {
		{ "Traffic Rush", "com.ralvalor.game.trafficrush", "Arcade & Action" ,"traffic_rush.png" },
		{ "Falling Ball", "com.ralvalor.game.fallingball", "Arcade & Action", "fallingball.png" },
		{ "Drag Toilet Paper", "com.ralvalor.game.toiletpaper", "Arcade & Action", "dragtoiletpaper.png" },
		{ "Bubble Wrap", "com.ralvalor.game.bubble", "Arcade & Action", "bubblewrap.png" }
	};

	/**
	 * These are column positions within each row of melverio and partner. Changing one means
	 * reordering every row in both tables.
	 */
	public static final int INDEX_TITLE = 0;
	public static final int INDEX_PACKAGE = 1;
	public static final int INDEX_CATE = 2;
	public static final int INDEX_ICON = 3;
}
