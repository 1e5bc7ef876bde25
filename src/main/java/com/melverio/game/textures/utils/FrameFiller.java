/*
 * Builds quads in the staging stores of Filler and copies them out in set orders. The two-corner
 * helpers add a rectangle as the next four points (0 to 3 after clear) in the order (x1,y2),
 * (x1,y1), (x2,y2), (x2,y1); the eight-coordinate helpers take four corners as given. The append
 * methods then emit those points as the plain sequence 0 to 3, as two triangles, or as a run of
 * consecutive points, to ByteBuffers or, for triangles, to byte arrays with a returned end offset.
 */
package com.melverio.game.textures.utils;

import java.nio.ByteBuffer;

public class FrameFiller extends Filler {
	/**
	 * Copied by appendFan as is: points 0, 1, 2, 3 in order.
	 */
	public static final int[] TRIANGLE_FUN = { 0, 1, 2, 3 };

	/**
	 * Two triangles, 0-1-2 and 1-3-2; with the two-corner point order they share the edge from
	 * (x1,y1) to (x2,y2) and together cover the rectangle.
	 */
	public static final int[] TRIANGLES = { 0, 1, 2, 1, 3, 2 };

	public void addTexturePoints(float x1, float y1, float x2, float y2, ITextureMapper map) {
		addTexture(x1, y2, map);
		addTexture(x1, y1, map);
		addTexture(x2, y2, map);
		addTexture(x2, y1, map);
	}

	public void addTexturePoints(float x1, float y1, float x2, float y2, float x3, float y3, float x4, float y4, ITextureMapper map) {
		addTexture(x1, y1, map);
		addTexture(x2, y2, map);
		addTexture(x3, y3, map);
		addTexture(x4, y4, map);
	}

	public void addTexturePoints(float x1, float y1, float x2, float y2) {
		addTexture(x1, y2);
		addTexture(x1, y1);
		addTexture(x2, y2);
		addTexture(x2, y1);
	}

	public void addTexturePoints(float x1, float y1, float x2, float y2, float x3, float y3, float x4, float y4) {
		addTexture(x1, y1);
		addTexture(x2, y2);
		addTexture(x3, y3);
		addTexture(x4, y4);
	}

	public void addVectorPoints(float x1, float y1, float x2, float y2, ITransform trans) {
		addVector(x1, y2, 0, trans);
		addVector(x1, y1, 0, trans);
		addVector(x2, y2, 0, trans);
		addVector(x2, y1, 0, trans);
	}

	public void addVectorPoints(float x1, float y1, float x2, float y2, float x3, float y3, float x4, float y4, ITransform trans) {
		addVector(x1, y1, 0, trans);
		addVector(x2, y2, 0, trans);
		addVector(x3, y3, 0, trans);
		addVector(x4, y4, 0, trans);
	}

	public void addVectorPoints(float x1, float y1, float x2, float y2) {
		addVector(x1, y2, 0);
		addVector(x1, y1, 0);
		addVector(x2, y2, 0);
		addVector(x2, y1, 0);
	}

	public void addVectorPoints(float x1, float y1, float x2, float y2, float x3, float y3, float x4, float y4) {
		addVector(x1, y1, 0);
		addVector(x2, y2, 0);
		addVector(x3, y3, 0);
		addVector(x4, y4, 0);
	}

	public void addPoints(float x1, float y1, float x2, float y2, ITransform trans, ITextureMapper map) {
		addPoint(x1, y2, trans, map);
		addPoint(x1, y1, trans, map);
		addPoint(x2, y2, trans, map);
		addPoint(x2, y1, trans, map);
	}

	public void addPoints(float x1, float y1, float x2, float y2, float x3, float y3, float x4, float y4, ITransform trans, ITextureMapper map) {
		addPoint(x1, y1, trans, map);
		addPoint(x2, y2, trans, map);
		addPoint(x3, y3, trans, map);
		addPoint(x4, y4, trans, map);
	}

	public void appendFan(ByteBuffer vbuf, ByteBuffer tbuf) {
		for (int i = 0; i < TRIANGLE_FUN.length; i++) {
			append(TRIANGLE_FUN[i], vbuf, tbuf);
		}
	}

	/**
	 * Copies length consecutive points from start, each from both stores: start 2 with length 3
	 * sends points 2, 3 and 4.
	 */
	public void appendStrip(int start, int length, ByteBuffer vbuf, ByteBuffer tbuf) {
		int end = start + length;
		for (int i = start; i < end; i++) {
			append(i, vbuf, tbuf);
		}
	}

	private void append(PointBytes pb, int p, ByteBuffer buf) {
		pb.fill(p, buf);
	}

	public void appendStrip(ByteBuffer vbuf, ByteBuffer tbuf) {
		// The vertex count is used for both stores, so the texture store must hold at least as
		// many points.
		appendStrip(0, _vbytes.getPoints(), vbuf, tbuf);
	}

	public void appendStripT(int start, int length, ByteBuffer tbuf) {
		int end = start + length;
		for (int i = start; i < end; i++) {
			append(_tbytes, i, tbuf);
		}
	}

	public void appendStripT(ByteBuffer tbuf) {
		appendStripT(0, _tbytes.getPoints(), tbuf);
	}

	public void appendStripV(int start, int length, ByteBuffer vbuf) {
		int end = start + length;
		for (int i = start; i < end; i++) {
			append(_vbytes, i, vbuf);
		}
	}

	public void appendStripV(ByteBuffer vbuf) {
		appendStripV(0, _vbytes.getPoints(), vbuf);
	}

	public void appendTriangles(ByteBuffer vbuf, ByteBuffer tbuf) {
		appendTriangles(0, vbuf, tbuf);
	}

	/**
	 * Every step is shifted by the same start, so start 4 reads the quad at points 4 to 7.
	 */
	public void appendTriangles(int start, ByteBuffer vbuf, ByteBuffer tbuf) {
		append(start, TRIANGLES, vbuf, tbuf);
	}

	public void appendTriangles(int offsetup, int offsetdown, ByteBuffer vbuf, ByteBuffer tbuf) {
		for (int i = 0; i < TRIANGLES.length; i++) {
			int step = TRIANGLES[i];
			// Even steps (0 and 2, the y2 corners in two-corner order) are shifted by offsetup and
			// odd steps (the y1 corners) by offsetdown; offsetup 0 with offsetdown 3 gives points
			// 0,4,2,4,6,2.
			append((TRIANGLES[i] & 0x1) == 0 ? offsetup + step : offsetdown + step, vbuf, tbuf);
		}
	}

	public void appendTrianglesV(int offsetup, int offsetdown, ByteBuffer vbuf) {
		for (int i = 0; i < TRIANGLES.length; i++) {
			int point = ((TRIANGLES[i] & 0x1) == 0 ? offsetup : offsetdown) + TRIANGLES[i];
			appendV(point, vbuf);
		}
	}

	public void appendTrianglesT(int offsetup, int offsetdown, ByteBuffer tbuf) {
		for (int i = 0; i < TRIANGLES.length; i++) {
			int point = ((TRIANGLES[i] & 0x1) == 0 ? offsetup : offsetdown) + TRIANGLES[i];
			appendT(point, tbuf);
		}
	}

	public void appendTrianglesV(ByteBuffer vbuf) {
		for (int i = 0; i < TRIANGLES.length; i++) {
			appendV(TRIANGLES[i], vbuf);
		}
	}

	public void appendTrianglesT(ByteBuffer tbuf) {
		for (int i = 0; i < TRIANGLES.length; i++) {
			appendT(TRIANGLES[i], tbuf);
		}
	}

	/**
	 * Six points of 8 bytes each, so the result is start plus 48.
	 */
	public int appendTrianglesT(byte[] barr, int start) {
		for (int i = 0; i < TRIANGLES.length; i++) {
			start = appendT(TRIANGLES[i], barr, start);
		}
		return start;
	}

	/**
	 * Six 12-byte points, so the result is start plus 72.
	 */
	public int appendTrianglesV(byte[] barr, int start) {
		for (int i = 0; i < TRIANGLES.length; i++) {
			start = appendV(TRIANGLES[i], barr, start);
		}
		return start;
	}

}
