/*
 * Adds a stored x, y, z offset to points laid out four floats apiece and leaves the fourth float
 * untouched; translatef accumulates offsets and identity() zeroes them.
 */
package com.melverio.game.textures.utils;

public class TranslateMatrix implements ITransform {

	private float _transx;
	private float _transy;
	private float _transz;

	@Override
	public void multiplyMV(float[] vec, int begin, int length) {
		int end = begin + length;
		for (int j = begin; j < end; j += 4) {
			vec[j] += _transx;
			vec[j + 1] += _transy;
			vec[j + 2] += _transz;
		}
	}

	@Override
	public void multiplyMV(float[] resvec, int resbegin, float[] vec,
			int begin, int length) {
		// length counts floats in steps of 4, and the fourth float of each point is not written to
		// resvec.
		for (int j = 0; j < length; j += 4) {
			resvec[j + resbegin] = vec[begin+j] + _transx;
			resvec[j + resbegin + 1] = vec[begin+j+1] + _transy;
			resvec[j + resbegin + 2] = vec[begin+j+2] + _transz;
		}
	}

	public void identity() {
		_transz = 0;
		_transy = 0;
		_transx = 0;
	}

	public void translatef(float x, float y, float z) {
		_transx += x;
		_transy += y;
		_transz += z;
	}

}
