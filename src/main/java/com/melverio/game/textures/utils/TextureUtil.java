/*
 * Packs per-vertex texture coordinates, positions and colours as float bytes for vertex buffers,
 * and splits a texture into a grid of cells. The append helpers write through the shared buffer
 * scratch array into a ByteBuffer. split takes its FrameFiller from FILLERS, which initThreadLocal
 * replaces while resetting FillBuffers._id.
 */
package com.melverio.game.textures.utils;

import com.melverio.game.textures.Texture;
import com.melverio.game.utils.ByteUtil;

import java.nio.ByteBuffer;

public class TextureUtil {
	
	/**
	 * Scratch space reused by every append call; its first 12 or 16 bytes are overwritten each
	 * time.
	 */
	public static final byte[] buffer = new byte[128];
	
	public final static float[] VECTOR = new float[16]; 
	
	/**
	 * Bytes per vertex: two floats of texture coordinate, three of position and four of colour.
	 */
	public static final int TEXTURE_POINT_BYTE = 8;
	public static final int VECTOR_POINT_BYTE = 12;
	public static final int COLOR_POINT_BYTE = 16;
	
	public static final int FRAME_STRIP_POINTS = 4;
	public static final int FRAME_STRIP_TEXTURE_BYTES = FRAME_STRIP_POINTS*TEXTURE_POINT_BYTE;
	public static final int FRAME_STRIP_VECTOR_BYTES = FRAME_STRIP_POINTS*VECTOR_POINT_BYTE;
	public static final int FRAME_STRIP_COLOR_BYTES = FRAME_STRIP_POINTS * COLOR_POINT_BYTE;
	
	
	/**
	 * Six points per cell because a quad is written as two separate triangles, against four for a
	 * strip; for example, triangle vertex bytes are 6 * 12 = 72.
	 */
	public static final int FRAME_TRI_POINTS = 6;
	public static final int FRAME_TRI_TEXTURE_BYTES = FRAME_TRI_POINTS*TEXTURE_POINT_BYTE;
	public static final int FRAME_TRI_VECTOR_BYTES = FRAME_TRI_POINTS*VECTOR_POINT_BYTE;
	
	/**
	 * Returns texture coordinates for row * col cells, row by row and left to right, at 48 bytes
	 * per cell; for example, 2 rows and 3 columns give 288 bytes. Each cell's x edges come from
	 * getPicX and its y edges from getPicY, and clear() leaves the filler holding only that cell's
	 * points.
	 */
	public static byte[] split(Texture texture) {
		
		int row = texture._row;
		int col = texture._col;
		byte[] bytes = new byte[row * col * FRAME_TRI_TEXTURE_BYTES];
		
		float uniyt = texture._height/row;
		float unitx = texture._width/col;
		float y = 0;
		int byteindex = 0;
		FrameFiller filler = FILLERS.get()._fFiller;
		for(int i=0; i< row; i++){
			float x = 0;
			float nexty = y+uniyt;
			for(int j=0; j< col; j++){
				float minx = texture.getPicX(x);
				x += unitx;
				float maxx = texture.getPicX(x);
				float maxy = texture.getPicY(nexty);
				float miny = texture.getPicY(y);
				filler.clear();
				filler.addTexturePoints(minx, maxy, maxx, miny);
				byteindex = filler.appendTrianglesT(bytes, byteindex);
			}
			
			y = nexty;
		}
		return bytes;
	}
	
	public static void appendVector(ByteBuffer tbuf, float x, float y, float z){
		ByteUtil.toBytes(x, buffer, 0);
		ByteUtil.toBytes(y, buffer, 4);
		ByteUtil.toBytes(z, buffer, 8);
		
		tbuf.put(buffer, 0, VECTOR_POINT_BYTE);
	}
	
	/**
	 * Sets w to 1 and transforms the four floats in place, then writes x, y and z and drops w.
	 */
	public static void appendVector(ByteBuffer tbuf, float x, float y, float z, ITransform trans){
		VECTOR[0] = x;
		VECTOR[1] = y;
		VECTOR[2] = z;
		VECTOR[3] = 1;
		
		trans.multiplyMV(VECTOR, 0, 4);
		
		ByteUtil.toBytes(VECTOR[0], buffer, 0);
		ByteUtil.toBytes(VECTOR[1], buffer, 4);
		ByteUtil.toBytes(VECTOR[2], buffer, 8);
		
		tbuf.put(buffer, 0, VECTOR_POINT_BYTE);
	}
	
	/**
	 * Unpacks an ARGB int, masking after each shift so the sign bit of alpha does not spread. For
	 * example, 0x80FF0000 gives red 255, green 0, blue 0 and alpha 128, passed on as 0-255 floats
	 * rather than 0-1.
	 */
	public static void appendColorPoint(ByteBuffer colorBytes, int color) {
		int blue = (color) & 0xFF;
		int green = (color >> 8) & 0xFF;
		int red = (color >> 16) & 0xFF;
		int alpha = (color >> 24) & 0xFF;
		appendColorPoint(colorBytes, red, green, blue, alpha);
	}
	
	public static void appendColorPoint(ByteBuffer colorBytes, float r, float g, float b, float a) {
		ByteUtil.toBytes(r, buffer, 0);
		ByteUtil.toBytes(g, buffer, 4);
		ByteUtil.toBytes(b, buffer, 8);
		ByteUtil.toBytes(a, buffer, 12);
		colorBytes.put(buffer, 0, COLOR_POINT_BYTE);
	}
	
	private static FillerLocal FILLERS = new FillerLocal();

	public static FillBuffers getFillBuffer() {
		return FILLERS.get();
	}

	public static void initThreadLocal(){
		FillBuffers._id = 0;
		FILLERS = new FillerLocal();
	}
}
