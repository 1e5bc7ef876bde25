/*
 * Fixed-size byte store for points of _cellfs floats each, written at a byte cursor and copied out
 * by point index. Writers append a whole point from a float array, or put single floats at byte
 * offsets and then call nextPoint.
 */
package com.melverio.game.textures.utils;

import com.melverio.game.utils.ByteUtil;

import java.nio.ByteBuffer;

public class PointBytes {
	private byte[] _bytes;
	private int _capacity;
	private int _index;
	private int _cellfs;

	public PointBytes(int points, int cellfs) {
		_cellfs = cellfs;
		// 32 points of 3 floats give 384 bytes; the array never grows.
		_capacity = points * cellfs * 4;// 4 bytes per float
		_bytes = new byte[_capacity];
	}

	public int append(float[] fs, int start) {
		ByteUtil.toBytes(fs, start, _cellfs, _bytes, _index);
		_index += _cellfs << 2;// 4 bytes per float
		return _cellfs + start;

	}

	public void append(float f, int offset) {
		ByteUtil.toBytes(f, _bytes, _index + offset);
	}

	public void nextPoint(){
	    _index += _cellfs << 2;// 4 bytes per float
	}
	
	public int fill(int point, byte[] dest, int dstart) {
		int unit = _cellfs << 2;
		System.arraycopy(_bytes, point * unit, dest, dstart, unit);
		return dstart + unit;
	}

	public int fill(byte[] dest, int dstart) {
		// The point at the cursor, as a point index.
		return fill(getPoints(), dest, dstart);
	}

	public void fill(int point, ByteBuffer buf) {
		int unit = _cellfs << 2;
		buf.put(_bytes, point * unit, unit);
	}

	public void fill(ByteBuffer buf) {
		fill(getPoints(), buf);
	}

	/**
	 * With _cellfs 3, start 1, len 2 and five points stored, bytes 36 to 60 move to 12 and the
	 * count drops to 3; if the range reaches the end, the store is cut at start.
	 */
	public void delete(int start, int len) {
		int startB = (_cellfs * start) << 2;
		int tailB = startB + ((_cellfs * len) << 2);
		if (tailB < _index) {
			System.arraycopy(_bytes, tailB, _bytes, startB, _index - tailB);
			_index -= tailB - startB;
		} else {
			_index = startB;
		}
	}

	public void clear() {
		_index = 0;
	}

	public static void main(String[] args) {
		int c = 20 << 2;
		System.out.println(c);

	}

	public int getPoints() {
		return _index / (_cellfs * 4);
	}

}
