/*
 * Sorts objects by an int key, one byte per pass, ping-ponging between src and tmp. Only as many
 * passes run as the largest key needs. A single static counts table is reused across passes and
 * calls.
 */
package com.melverio.game.dindwqfsdzffwffwqsghjjhrew.util;

/**
 * Stable least-significant-digit radix sort on non-negative int keys, one byte per pass.
 */
public class RadixSort {

	public interface RadixSortable {
		int getSortKey();
	}

	private static final int[] COUNTS = new int[256];

	/**
	 * Sorts the first n items of src in ascending key order. Every item must be a RadixSortable.
	 * tmp is scratch of at least n slots; the result always ends in src.
	 */
	public static void sort(Object[] src, Object[] tmp, int n) {
		// max sets the number of passes: keys up to 255 need one pass, and keys up to 65535 need
		// two.
		int max = 0;
		for (int i = 0; i < n; i++) {
			int key = ((RadixSortable) src[i]).getSortKey();
			if (key > max) {
				max = key;
			}
		}
		Object[] from = src;
		Object[] to = tmp;
		// When every key is 0, no pass runs and src is left as it is.
		for (int shift = 0; shift < 32 && (max >>> shift) != 0; shift += 8) {
			int[] counts = COUNTS;
			for (int i = 0; i < 256; i++) {
				counts[i] = 0;
			}
			for (int i = 0; i < n; i++) {
				counts[(((RadixSortable) from[i]).getSortKey() >>> shift) & 0xff]++;
			}
			// Turns the counts into the start index of each digit.
			int start = 0;
			for (int i = 0; i < 256; i++) {
				int c = counts[i];
				counts[i] = start;
				start += c;
			}
			// Walking from in order places items with equal digits in their current order, which
			// keeps each pass stable and so makes the whole sort correct.
			for (int i = 0; i < n; i++) {
				Object o = from[i];
				to[counts[(((RadixSortable) o).getSortKey() >>> shift) & 0xff]++] = o;
			}
			Object[] t = from;
			from = to;
			to = t;
		}
		// After an odd number of passes the data sits in tmp and is copied back. For example, max
		// 300 takes two passes and already ends in src.
		if (from != src) {
			System.arraycopy(from, 0, src, 0, n);
		}
	}
}
