/*
 * Pairs a character code with the kerning value a glyph stores.
 */
package com.melverio.game.dindwqfsdzffwffwqsghjjhrew.flat.font.bitmapfont;

public class KerningPair {
	public int charCode;
	public float kerning;
}
