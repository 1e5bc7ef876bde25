/*
 * The transform is built with identity, translatef and scalef, then applied with multiplyMV to
 * packed vectors of four floats.
 */
package com.melverio.game.textures.utils;

/**
 * Full 4x4 transform held column-major, as GL does. translatef and scalef multiply on the right,
 * like glTranslatef and glScalef, so the last call applies to the vertex first.
 */
public class TransformMatrix implements ITransform {

	/**
	 * The element in row r, column c is at c * 4 + r; column 3 holds the translation.
	 */
	private final float[] _m = new float[16];

	/**
	 * Scratch for the in-place multiply.
	 */
	private final float[] _temp = new float[4];

	public TransformMatrix() {
		identity();
	}

	public void identity() {
		for (int i = 0; i < 16; i++) {
			_m[i] = 0;
		}
		_m[0] = _m[5] = _m[10] = _m[15] = 1;
	}

	public void translatef(float x, float y, float z) {
		for (int i = 0; i < 4; i++) {
			// Adds M times (x, y, z, 0) to column 3; from identity, translatef(2, 3, 0) gives
			// _m[12] = 2 and _m[13] = 3.
			_m[12 + i] += _m[i] * x + _m[4 + i] * y + _m[8 + i] * z;
		}
	}

	public void scalef(float x, float y, float z) {
		for (int i = 0; i < 4; i++) {
			// Scales columns 0 to 2 and leaves the translation column alone.
			_m[i] *= x;
			_m[4 + i] *= y;
			_m[8 + i] *= z;
		}
	}

	/**
	 * Transforms the four-float vectors in vec[begin, begin + length) in place.
	 */
	@Override
	public void multiplyMV(float[] vec, int begin, int length) {
		int end = begin + length;
		// length counts floats, not vectors, and both multiplyMV forms expect a multiple of 4;
		// otherwise the last step reaches up to three floats past the range.
		for (int j = begin; j < end; j += 4) {
			multiply(_temp, 0, vec, j);
			System.arraycopy(_temp, 0, vec, j, 4);
		}
	}

	@Override
	public void multiplyMV(float[] resvec, int resbegin, float[] vec, int begin, int length) {
		for (int j = 0; j < length; j += 4) {
			multiply(resvec, resbegin + j, vec, begin + j);
		}
	}

	private void multiply(float[] res, int r, float[] v, int b) {
		float x = v[b], y = v[b + 1], z = v[b + 2], w = v[b + 3];
		for (int i = 0; i < 4; i++) {
			res[r + i] = _m[i] * x + _m[4 + i] * y + _m[8 + i] * z + _m[12 + i] * w;
		}
	}
}
