/*
 * Maps a point in picture coordinates to one bit of an AlphaBitsData mask and reports whether that
 * cell is opaque.
 */
package com.melverio.game.dindwqfsdzffwffwqsghjjhrew.map;

/**
 * Hit test against the alpha bits of a picture.
 */
public class AlphaBitsTestUtil {

	/**
	 * x runs from the picture's left edge and y from its top edge, downward. The bits are one per
	 * grid cell, column by column: rows = ceil(height / grid), index = column * rows + row, bit
	 * (index & 7) of byte (index >> 3), lowest bit first. A set bit is an opaque cell, and then
	 * this returns true, so the result reads as "touched" despite the name. Points outside the
	 * bits give false.
	 */
	public static boolean isTransparent(float x, float y, AlphaBitsData data, int height) {
		if (x < 0 || y < 0) {
			return false;
		}
		int grid = data.alphaGridSize;
		// Rounds up so a partial last row still gets its own cell; height 100 with grid 16 gives
		// (100 + 15) / 16 = 7 rows.
		int rows = (height + grid - 1) / grid;
		int index = (int) (x / grid) * rows + (int) (y / grid);
		int byteIndex = index >> 3;
		// Only the upper end needs a guard here, because negative x or y was rejected above.
		if (byteIndex >= data.alphaBits.length) {
			return false;
		}
		return (data.alphaBits[byteIndex] & (1 << (index & 7))) != 0;
	}
}
