/*
 * Keeps the current screen size in pixels, locked to one orientation. The init methods read the
 * display metrics and swap width and height so the longer side follows the chosen orientation, and
 * onChange applies the same rule to later size reports. _current is one shared instance.
 */
package com.melverio.game;

import android.app.Activity;
import android.content.res.Configuration;
import android.util.DisplayMetrics;

public class Screen {

	/**
	 * The 800x480 aspect ratio, about 1.667.
	 */
	public final static float screenParam = 800f / 480f;
	public static final Screen _current = new Screen();

	/**
	 * 800x480 is kept until an init method or onChange runs.
	 */
	public int _width = 800, _height = 480;
	/**
	 * Stays 0 until an init method sets it; 0 matches neither branch in onChange, so size reports
	 * are ignored before init.
	 */
	public int _orientation;

	public DisplayMetrics _displayMetrics = new DisplayMetrics();

	public int getWidth() {
		return _width;
	}

	public int getHeight() {
		return _height;
	}

	protected void initScreenLandscape(Activity context) {
		_displayMetrics.setToDefaults();
		context.getWindowManager().getDefaultDisplay().getMetrics(_displayMetrics);

		// Landscape forces the larger side into width: a display that reports 480x800 becomes
		// 800x480.
		int width = Math.max(_displayMetrics.widthPixels, _displayMetrics.heightPixels);
		int height = Math.min(_displayMetrics.widthPixels, _displayMetrics.heightPixels);

		// The swapped size is also written back into _displayMetrics, so its widthPixels and
		// heightPixels match _width and _height.
		_width = _displayMetrics.widthPixels = width;
		_height = _displayMetrics.heightPixels = height;
		_orientation = Configuration.ORIENTATION_LANDSCAPE;
	}

	protected void initScreenPortrait(Activity context) {
		_displayMetrics.setToDefaults();
		context.getWindowManager().getDefaultDisplay().getMetrics(_displayMetrics);

		int width = Math.min(_displayMetrics.widthPixels, _displayMetrics.heightPixels);
		int height = Math.max(_displayMetrics.widthPixels, _displayMetrics.heightPixels);

		_width = _displayMetrics.widthPixels = width;
		_height = _displayMetrics.heightPixels = height;
		_orientation = Configuration.ORIENTATION_PORTRAIT;
	}

    /**
     * Applies the orientation chosen at init rather than the one implied by the arguments: in
     * portrait, a report of 800x480 is stored as 480x800.
     */
    public void onChange(int width, int height) {

        if (_orientation == Configuration.ORIENTATION_PORTRAIT) {
            _width = Math.min(width, height);
            _height = Math.max(width, height);
        }else if (_orientation == Configuration.ORIENTATION_LANDSCAPE) {
            _width = Math.max(width, height);
            _height = Math.min(width, height);
        }

    }
}
