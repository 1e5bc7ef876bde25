/*
 * A LayoutSize never changes once built. The private constructor leaves getFullSize as the only
 * way to get one here, and there are no setters, so the single instance it returns stays as built.
 */
package com.melverio.game.layout;

import android.view.ViewGroup;

/**
 * Size and top-left margins of a view inside its parent, in pixels.
 */
public class LayoutSize {

	/**
	 * Width and height here hold the MATCH_PARENT flag, not a pixel count.
	 */
	private static final LayoutSize FULL_SIZE = new LayoutSize(0, 0,
			ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

	private int _left;
	private int _top;
	private int _width;
	private int _height;

	private LayoutSize(int left, int top, int width, int height) {
		_left = left;
		_top = top;
		_width = width;
		_height = height;
	}

	/**
	 * Covers the whole parent, with no margins.
	 */
	public static LayoutSize getFullSize() {
		return FULL_SIZE;
	}

	public int getLeft() {
		return _left;
	}

	public int getTop() {
		return _top;
	}

	public int getWidth() {
		return _width;
	}

	public int getHeight() {
		return _height;
	}
}
