/*
 * Holds one character's texture coordinates, pen advance, bearing and size, plus an optional list
 * of kerning values keyed by another character code.
 */
package com.melverio.game.dindwqfsdzffwffwqsghjjhrew.flat.font.bitmapfont;

import java.util.ArrayList;

public class CharGlyph {
	public int charCode;
	public float u0,u1,v0,v1;
	public float advanceX,advanceY;

	public int bearingX, bearingY; // glyph bearing
	public int width, height; // glyph dimensions.

	private ArrayList<KerningPair> kernings = null;

	/**
	 * The list is scanned from the end, so the most recently added pair for a code wins. The
	 * result is 0 when no list exists or nothing matches.
	 */
	public float getKerning(int charCode) {
		if (kernings != null) {
			for (int i = kernings.size() - 1; i >= 0; i--) {
				if (kernings.get(i).charCode == charCode) {
					return kernings.get(i).kerning;
				}
			}
		}
		return 0;
	}

	public void addKerningPair(KerningPair kerning) {
		if (kernings == null) {
			kernings = new ArrayList<KerningPair>();
		}
		kernings.add(kerning);

	}
}
