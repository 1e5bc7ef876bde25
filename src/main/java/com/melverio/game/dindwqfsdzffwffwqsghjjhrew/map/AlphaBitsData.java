/*
 * Plain data holder filled by a parser and read by AlphaBitsTestUtil.isTransparent, which needs
 * alphaBits, alphaGridSize and the picture's height to find a cell's bit.
 */
package com.melverio.game.dindwqfsdzffwffwqsghjjhrew.map;

/**
 * Hit mask of a picture, one bit per alphaGridSize x alphaGridSize cell (layout in
 * AlphaBitsTestUtil), plus where the bubble of a building sits.
 */
public class AlphaBitsData {
	/**
	 * May be longer than the bits it holds, because the parser reuses the array.
	 */
	public byte[] alphaBits;
	public short alphaGridSize;

	/**
	 * Position and height of the picture the bits belong to; only set for per-leaf alpha data.
	 */
	public short x;
	public short y;
	public short h;

	public int bubbleX;
	public int bubbleY;
}
