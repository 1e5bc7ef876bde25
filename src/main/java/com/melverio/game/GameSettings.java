/*
 * Process-wide rendering constants and mutable static values: preference keys, the accepted
 * save-format version, fixed logical game sizes, a default view size and a scale factor. Because
 * everything is static, one change is seen by every user of the class.
 */
package com.melverio.game;

import android.util.DisplayMetrics;

/**
 * engine's global rendering parameters.
 */
public class GameSettings {

	public static final String SOUND_KEY = "sound";
	public static final String SHAKE_KEY = "shake";
	
	public static final int VERSION_1_0 = 0;
	public static final int VERSION_LAST = 0;

	public static final float GAME_PHYSICAL_WIDTH = 320;
	public static final float GAME_PHYSICAL_HEIGHT = 480;

	public static float screenParam = 1f;

	public static float viewWidth = 800;
	public static float viewHeight = 480;

	public static final float GAME_PHYSICAL_WIDTH_LARGE = 480;
	public static final float GAME_PHYSICAL_HEIGHT_LARGE = 800;

	public static final DisplayMetrics _displayMetrics = new DisplayMetrics();

	public static float scale = 1;
	public static float scaleReciprocal = 1;

	/**
	 * Only VERSION_1_0 (0) is accepted; VERSION_LAST is also 0, so any other number returns false.
	 */
	public static boolean isValidVersion(int version) {
		switch (version) {
			case VERSION_1_0:
				return true;
			default:
				return false;
		}
	}
}
