/*
 * Stateless static helpers; sqrt narrows Math.sqrt to float.
 */
package com.melverio.game.dindwqfsdzffwffwqsghjjhrew.math;

/**
 * Small float and int helpers.
 */
public class FastMath {

	public static float abs(float f) {
		return f < 0 ? -f : f;
	}

	public static int abs(int i) {
		return i < 0 ? -i : i;
	}

	public static float sqr(float f) {
		return f * f;
	}

	public static float sqrt(float f) {
		return (float) Math.sqrt(f);
	}

	public static boolean isPowerOfTwo(int n) {
		// A power of two has one set bit, and n & (n - 1) clears the lowest set bit: 8 & 7 is 0,
		// but 6 & 5 is 4.
		return n > 0 && (n & (n - 1)) == 0;
	}

	/**
	 * Smallest power of two not below n, so 100 gives 128 and 64 stays 64.
	 */
	public static int nearestPowerOfTwo(int n) {
		int p = 1;
		while (p < n) {
			p <<= 1;
		}
		return p;
	}
}
