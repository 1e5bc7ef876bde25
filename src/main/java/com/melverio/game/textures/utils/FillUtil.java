/*
 * Static helpers that write one point straight into caller-supplied ByteBuffers: three floats (x,
 * y, z) to the vertex buffer and two mapped floats to the texture buffer, each at the buffer's
 * current position. The overloads differ only in where the transform applies: separate transforms
 * for each side, vertex only, texture only, or one shared transform whose result feeds both.
 */
package com.melverio.game.textures.utils;

import com.melverio.game.textures.Texture;

import java.nio.ByteBuffer;

public class FillUtil {
	/**
	 * Scratch homogeneous vector reused by every transforming call; w is always 1 so translations
	 * apply, texture points use z 0, and the result is read back from it in place.
	 */
	protected static final float[] TEMPVECTOR = new float[4];

	public static void addPoint(float x, float y, ITransform transv, ITransform transt, Texture texture, ByteBuffer vbuf, ByteBuffer tbuf) {
		addVector(x, y, 0, transv, vbuf);
		addTexture(x, y, transt, texture, tbuf);

	}

	public static void addPointTransV(float x, float y, ITransform trans, Texture texture, ByteBuffer vbuf, ByteBuffer tbuf) {
		addVector(x, y, 0, trans, vbuf);
		addTexture(x, y, texture, tbuf);

	}

	public static void addPointTransT(float tx, float ty, ITransform trans, Texture texture, ByteBuffer vbuf, ByteBuffer tbuf) {
		addVector(tx, ty, 0, vbuf);
		addTexture(tx, ty, trans, texture, tbuf);
	}

	public static void addPoint(float tx, float ty, ITransform trans, Texture map, ByteBuffer vbuf, ByteBuffer tbuf) {
		TEMPVECTOR[0] = tx;
		TEMPVECTOR[1] = ty;
		TEMPVECTOR[2] = 0;
		TEMPVECTOR[3] = 1;

		trans.multiplyMV(TEMPVECTOR, 0, 4);
		addVector(TEMPVECTOR[0], TEMPVECTOR[1], TEMPVECTOR[2], vbuf);
		addTexture(TEMPVECTOR[0], TEMPVECTOR[1], map, tbuf);
	}

	public static void addVector(float x, float y, float z, ITransform trans, ByteBuffer vbuf) {
		TEMPVECTOR[0] = x;
		TEMPVECTOR[1] = y;
		TEMPVECTOR[2] = z;
		TEMPVECTOR[3] = 1;

		trans.multiplyMV(TEMPVECTOR, 0, 4);
		addVector(TEMPVECTOR[0], TEMPVECTOR[1], TEMPVECTOR[2], vbuf);
	}

	public static void addVector(float x, float y, float z, ByteBuffer vbuf) {
		vbuf.putFloat(x);
		vbuf.putFloat(y);
		vbuf.putFloat(z);
	}

	public static void addTexture(float x, float y, Texture map, ByteBuffer tbuf) {
		tbuf.putFloat(map.getTextureX(x));
		tbuf.putFloat(map.getTextureY(y));
	}

	public static void addTexture(float x, float y, ITransform trans, Texture map, ByteBuffer tbuf) {
		TEMPVECTOR[0] = x;
		TEMPVECTOR[1] = y;
		TEMPVECTOR[2] = 0;
		TEMPVECTOR[3] = 1;

		trans.multiplyMV(TEMPVECTOR, 0, 4);

		tbuf.putFloat(map.getTextureX(TEMPVECTOR[0]));
		tbuf.putFloat(map.getTextureY(TEMPVECTOR[1]));
	}
}
