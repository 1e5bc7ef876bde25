/*
 * Builds 2x2 rotation matrices as four floats in row order, [cos, −sin, sin, cos], and multiplies
 * such a matrix by a 2D vector. multip computes matrix × column vector into locals before writing,
 * so res may be the same array as vector.
 */
package com.melverio.game.utils;

import android.util.FloatMath;

/**
 * Simple 2 dimension matrix, calculate method.
 */

public class Matrix2 {

    public static float[] getRotateMatrixD(float degree){
        return getRotateMatrix((float) Math.toRadians(degree));
    }

    /**
     * Allocates a new array on each call; the overload taking res fills the caller's array
     * instead.
     */
    public static float[] getRotateMatrix(float radius) {
        float res[] = new float[4];
        float cos = FloatMath.cos(radius);
        float sin = FloatMath.sin(radius);
        res[0] = cos;
        res[1] = -sin;

        res[2] = sin;
        res[3] = cos;
        return res;
    }

    public static void getRotateMatrix(float[] res, float radius){
        float cos = FloatMath.cos(radius);
        float sin = FloatMath.sin(radius);
        res[0] = cos;
        res[1] = -sin;

        res[2] = sin;
        res[3] = cos;
    }

    /**
     * Example: the 90-degree matrix [0, −1, 1, 0] turns (1, 0) into (0, 1), a counterclockwise
     * turn when y points up.
     */
    public static void multip(float[] vector, float[] matrix, float[] res) {
        float a1 = vector[0] * matrix[0] + vector[1] * matrix[1];
        float a2 = vector[0] * matrix[2] + vector[1] * matrix[3];
        res[0] = a1;
        res[1] = a2;
    }

    public static void multip(float[] vector, float[] matrix, float[] res, int roffset) {
        float a1 = vector[0] * matrix[0] + vector[1] * matrix[1];
        float a2 = vector[0] * matrix[2] + vector[1] * matrix[3];
        res[roffset + 0] = a1;
        res[roffset + 1] = a2;
    }

    public static void multip(float[] vector, int voffset, float[] matrix, float[] res, int roffset) {
        float a1 = vector[voffset + 0] * matrix[0] + vector[voffset + 1] * matrix[1];
        float a2 = vector[voffset + 0] * matrix[2] + vector[voffset + 1] * matrix[3];
        res[roffset + 0] = a1;
        res[roffset + 1] = a2;
    }
}
