/*
 * Two public floats with no logic; callers move them directly.
 */
package com.melverio.game.dindwqfsdzffwffwqsghjjhrew.flat.font.bitmapfont;

/**
 * Where the next glyph of a line is placed, on the baseline.
 */
public class Pen {
	public float x;
	public float y;
}
