/*
 * Thin wrappers over ByteUtil that create element-sized NIO buffers, plus one that fills a float
 * buffer from an array.
 */
package com.melverio.game.dindwqfsdzffwffwqsghjjhrew.util;

import com.melverio.game.utils.ByteUtil;

import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.nio.ShortBuffer;

/**
 * Direct buffers in native byte order, for GL. Sizes count elements, not bytes.
 */
public class BufferUtils {

	public static FloatBuffer createFloatBuffer(int floats) {
		return ByteUtil.floatBuffer(floats);
	}

	public static ShortBuffer creatShortBuffer(int shorts) {
		return ByteUtil.shortBuffer(shorts);
	}

	public static IntBuffer createIntBuffer(int ints) {
		return ByteUtil.intBuffer(ints);
	}

	/**
	 * A buffer holding a copy of the array, positioned at 0.
	 */
	public static FloatBuffer makeFloatBuffer(float[] arr) {
		FloatBuffer fb = ByteUtil.floatBuffer(arr.length);
		fb.put(arr);
		// put leaves the position at arr.length; resetting it to 0 makes readers start at the
		// first float.
		fb.position(0);
		return fb;
	}
}
