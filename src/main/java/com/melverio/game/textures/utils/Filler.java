/*
 * Stages points in two parallel stores, vertex positions of three floats and texture coordinates
 * of two, then copies chosen points by index into output ByteBuffers or byte arrays. Callers add
 * points first, keeping both stores in step so point n of each belongs together, and clear resets
 * both cursors for the next shape. Each store holds 32 points and nothing here grows it.
 */
package com.melverio.game.textures.utils;

import java.nio.ByteBuffer;

public class Filler {
	public static final int BYTE_PER_COLOR = 4 * 4;
	public static final int FLOAT_PER_VECTOR = 3;
	public static final int FLOAT_PER_TEXTURE = 2;

	public static final int P0 = 0, P1 = 1, P2 = 2, P3 = 3;

	protected PointBytes _vbytes = new PointBytes(32, FLOAT_PER_VECTOR);
	protected PointBytes _tbytes = new PointBytes(32, FLOAT_PER_TEXTURE);

	protected int _drawtype;

	protected static final float[] TEMPVECTOR = new float[4];

	public void printtest() {
		System.out.println("_vbytes:" + _vbytes.getPoints());
		System.out.println("_tbytes:" + _tbytes.getPoints());
	}

	public void clear() {
		_vbytes.clear();
		_tbytes.clear();
	}

	public void addPoint(float x, float y, float z, float tx, float ty) {
		addVector(x, y, z);
		addTexture(tx, ty);
	}

	/**
	 * Only the position is transformed; the texture is mapped from the untransformed tx, ty.
	 */
	public void addPoint(float tx, float ty, ITransform trans, ITextureMapper map) {
		addVector(tx, ty, 0, trans);
		addTexture(tx, ty, map);
	}

	public void addPoint(float tx, float ty, ITransform transv, ITransform transt, ITextureMapper map) {
		addVector(tx, ty, 0, transv);
		addTexture(tx, ty, transt, map);
	}

	/**
	 * Unlike addPoint, the transformed x and y feed both the position and the texture lookup.
	 */
	public void addMapedPoint(float tx, float ty, ITransform trans, ITextureMapper map) {
		TEMPVECTOR[0] = tx;
		TEMPVECTOR[1] = ty;
		TEMPVECTOR[2] = 0;
		TEMPVECTOR[3] = 1;

		trans.multiplyMV(TEMPVECTOR, 0, 4);
		addVector(TEMPVECTOR[0], TEMPVECTOR[1], TEMPVECTOR[2]);
		addTexture(TEMPVECTOR[0], TEMPVECTOR[1], map);
	}

	public void addTexture(float x, float y, ITextureMapper map) {
		// Offsets are in bytes within the current point; nextPoint then moves the cursor past the
		// 8-byte point.
		_tbytes.append(map.getTextureX(x), 0);
		_tbytes.append(map.getTextureY(y), 4);
		_tbytes.nextPoint();
	}

	// The transform is applied to the texture point before mapping.
	public void addTexture(float x, float y, ITransform trans, ITextureMapper map) {
		TEMPVECTOR[0] = x;
		TEMPVECTOR[1] = y;
		TEMPVECTOR[2] = 0;
		TEMPVECTOR[3] = 1;

		trans.multiplyMV(TEMPVECTOR, 0, 4);
		_tbytes.append(map.getTextureX(TEMPVECTOR[0]), 0);
		_tbytes.append(map.getTextureY(TEMPVECTOR[1]), 4);
		_tbytes.nextPoint();

	}

	public void addTexture(float x, float y) {
		_tbytes.append(x, 0);
		_tbytes.append(y, 4);
		_tbytes.nextPoint();
	}

	public void addVector(float x, float y, float z, ITransform trans) {
		TEMPVECTOR[0] = x;
		TEMPVECTOR[1] = y;
		TEMPVECTOR[2] = z;
		TEMPVECTOR[3] = 1;

		trans.multiplyMV(TEMPVECTOR, 0, 4);
		addVector(TEMPVECTOR[0], TEMPVECTOR[1], TEMPVECTOR[2]);
	}

	public void addVector(float x, float y, float z) {
		_vbytes.append(x, 0);
		_vbytes.append(y, 4);
		_vbytes.append(z, 8);
		_vbytes.nextPoint();
	}

	/**
	 * Copies the point at startpoint plus each step from both stores, so startpoint 4 with steps
	 * 0,1,2,1,3,2 sends points 4,5,6,5,7,6.
	 */
	protected void append(int startpoint, int[] steps, ByteBuffer vbuf, ByteBuffer tbuf) {
		int len = steps.length;
		for (int i = 0; i < len; i++) {
			_vbytes.fill(startpoint + steps[i], vbuf);
			_tbytes.fill(startpoint + steps[i], tbuf);
		}
	}

	protected void append(int point, ByteBuffer vbuf, ByteBuffer tbuf) {
		_vbytes.fill(point, vbuf);
		_tbytes.fill(point, tbuf);
	}

	/**
	 * Each point goes to its own slot, in step order, after the one before.
	 */
	protected void appendT(int start, int[] steps, byte[] tbuf) {
		int len = steps.length;
		for (int i = 0; i < len; i++) {
			_tbytes.fill(start + steps[i], tbuf, i * FLOAT_PER_TEXTURE * 4);
		}
	}

	/**
	 * Same slot rule as appendT with 12-byte slots, so step i lands at byte i*12, counted from
	 * byte 0 of vbuf.
	 */
	protected void appendV(int start, int[] steps, byte[] vbuf) {
		int len = steps.length;
		for (int i = 0; i < len; i++) {
			_vbytes.fill(start + steps[i], vbuf, i * FLOAT_PER_VECTOR * 4);
		}
	}

	/**
	 * Returns the byte offset just past the copied point, for chaining the next call.
	 */
	protected int appendV(int point, byte[] vbuf, int vstart) {
		return _vbytes.fill(point, vbuf, vstart);
	}

	protected int appendT(int point, byte[] tbuf, int tstart) {
		return _tbytes.fill(point, tbuf, tstart);
	}

	protected void appendV(int point, ByteBuffer vbuf) {
		_vbytes.fill(point, vbuf);
	}

	protected void appendT(int point, ByteBuffer tbuf) {
		_tbytes.fill(point, tbuf);
	}
}
