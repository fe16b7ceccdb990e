/*
 * Fixed text, asset paths, positions and sizes for the rate screen, laid out on a 1024x600 design.
 * Each button has two image paths, and positions are top-left pixels on that design.
 */
package com.cyrilix.ratemodule;

public class Consts {

	public static final String RATE_TEXT_TITLE = "If you liked this game, please rate it.";
	public static final String RATE_TEXT_ = "It helps us to make our applications much better";
	public static final String RATE_VERSION = "1.0.0";

	public static final String RATE_BG = "img/rate/rate_bg.png";
	public static final String[] RATE_SKIP = { "img/rate/skip_0.png",
			"img/rate/skip_1.png" };
	public static final String[] RATE_NEVER = { "img/rate/never_0.png",
			"img/rate/never_1.png" };
	public static final String[] RATE_RATEIT = { "img/rate/rate_0.png",
			"img/rate/rate_1.png" };

	public static final int[] RATE_BG_POSITION = { 0, 0 };
	/**
	 * Skip at x 220 with width 153 ends at 373, before Never starts at 400.
	 */
	public static final int[] RATE_SKIP_POSITION = { 220, 400 };
	public static final int[] RATE_NEVER_POSITION = { 400, 400 };
	public static final int[] RATE_RATEIT_POSITION = { 660, 400 };

	/**
	 * The reference size that scaleBitmapWithOneCoeff divides the screen size by.
	 */
	public static final int[] RATE_BG_SIZE = { 1024, 600 };
	public static final int[] RATE_SKIP_SIZE = { 153, 62 };
	public static final int[] RATE_NEVER_SIZE = { 239, 63 };
	public static final int[] RATE_RATEIT_SIZE = { 199, 62 };

}
