/*
 * Point-in-rhombus tests for isometric map cells and blocks. The grid overload scales the block
 * size by the map's cell width and height.
 */
package com.melverio.game.dindwqfsdzffwffwqsghjjhrew.util;

import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.map.MapConstants;

/**
 * Hit tests against the rhombus inscribed in a rectangle, the shape of an isometric map cell.
 */
public class Quadrangle {

	/**
	 * Whether (x, y) lies in the rhombus whose corners are the edge midpoints of the rectangle with
	 * lower-left corner (left, bottom) and size width by height. Points on the edge count as
	 * inside.
	 */
	public static boolean pInQuadrangle(float left, float bottom, float width, float height, float x, float y) {
		float hw = width / 2;
		float hh = height / 2;
		float dx = Math.abs(x - (left + hw));
		float dy = Math.abs(y - (bottom + hh));
		// Distances from the center are normalized by the half-sizes. For example, with width 4,
		// height 2 and a corner at (0, 0), the center is (2, 1). Point (3, 1.5) gives 1/2 + 0.5/1
		// = 1, so it is inside on the edge; point (3.5, 1.5) gives 1.25, so it is outside.
		return dx / hw + dy / hh <= 1;
	}

	/**
	 * The footprint of a gridSize by gridSize block: a rhombus gridSize cells wide and high, whose
	 * left corner is at x = left and bottom corner at y = bottom.
	 */
	public static boolean pInQuadrangle(int gridSize, float left, float bottom, float x, float y) {
		// For example, a 2-cell block is 2 * GRID_WIDTH wide and 2 * GRID_HEIGHT high.
		return pInQuadrangle(left, bottom, gridSize * MapConstants.GRID_WIDTH,
				gridSize * MapConstants.GRID_HEIGHT, x, y);
	}
}
