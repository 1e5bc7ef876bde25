/*
 * Single shared pool of float arrays kept in lists keyed by length. getFixed takes from the list
 * for n, and release files an array under its own length.
 */
package com.melverio.game.dindwqfsdzffwffwqsghjjhrew.util;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Reuses float arrays by exact length. Contents are not cleared. For the GL thread only.
 */
public class FloatArrayPool {

	private static final FloatArrayPool INSTANCE = new FloatArrayPool();

	private final HashMap<Integer, ArrayList<float[]>> _free = new HashMap<Integer, ArrayList<float[]>>();

	public static FloatArrayPool get() {
		return INSTANCE;
	}

	/**
	 * An array of exactly length n.
	 */
	public float[] getFixed(int n) {
		ArrayList<float[]> list = _free.get(n);
		// A length that was never released, or whose list is used up, costs a new zero-filled
		// array.
		if (list == null || list.isEmpty()) {
			return new float[n];
		}
		return list.remove(list.size() - 1);
	}

	public void release(float[] arr) {
		ArrayList<float[]> list = _free.get(arr.length);
		if (list == null) {
			list = new ArrayList<float[]>();
			// A list is created the first time a length is released and is kept even after it
			// empties.
			_free.put(arr.length, list);
		}
		list.add(arr);
	}
}
