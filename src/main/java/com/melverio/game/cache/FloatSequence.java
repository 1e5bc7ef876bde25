/*
 * Hands out the values of a fixed float array in order and wraps to the start after the last one,
 * so repeated reads need no new allocation.
 */
package com.melverio.game.cache;

/**
* float 连续使用，避免重复建立和浪费内存的问题。
* */
public class FloatSequence {
    private float[] array = null;
    private int index = -1;
    private int indexMax = 0;

    public FloatSequence(int len) {
        array = new float[len];
        indexMax = len;
    }

    public FloatSequence(int len, float unit) {
        array = new float[len];
        for (int i = 0; i < len; ++i) {
            array[i] = unit;
        }
        indexMax = len;
        index = -1;
    }

    public void put(int index, float value) {
        array[index] = value;
    }

    /**
     * True right after nextFloat has returned element 0, on the first read and after each wrap.
     */
    public boolean isRecycled() {
        return index == 0;
    }

    /**
     * With length 3, reads return indices 0, 1, 2, 0, and so on.
     */
    public float nextFloat() {
        if (index >= indexMax - 1) {
            index = -1;
        }
        return array[++index];
    }
}
