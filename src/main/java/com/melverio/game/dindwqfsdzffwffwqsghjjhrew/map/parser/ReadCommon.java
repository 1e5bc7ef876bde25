/*
 * Static helpers that decode primitive values, arrays, vectors and strings from a binary input
 * stream for the map parser. Two byte orders are mixed. readInt and readBigInt assemble ints from
 * single bytes in fixed little-endian and big-endian order. The float, int-array, long and vector
 * readers copy raw bytes into a ByteBuffer set to the platform's native order. readString and
 * getFloatBufferList use the single-int readers for their length prefixes.
 */
package com.melverio.game.dindwqfsdzffwffwqsghjjhrew.map.parser;

import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.math.Vector3f;
import com.melverio.game.utils.IOUtil;

import java.io.IOException;
import java.io.InputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.util.ArrayList;

public class ReadCommon {

	public static int readBigInt(InputStream stream) throws IOException{
		// Most significant byte first: bytes 01 02 00 00 give 0x01020000. At end of stream read
		// returns -1, which masks to 0xff, so four missing bytes decode as -1.
		int value = (stream.read()&0xff)<<24;
		value += (stream.read()&0xff)<<16;
		value += (stream.read()&0xff)<<8;
		value += stream.read()&0xff;
		return value;
	}
	public static int readInt(InputStream stream) throws IOException{
		// Least significant byte first: bytes 01 02 00 00 give 0x0201, which is 513.
		int value = stream.read()&0xff;
		value += (stream.read()&0xff)<<8;
		value += (stream.read()&0xff)<<16;
		value += (stream.read()&0xff)<<24;
		
		return value;
	}
	
	/**
	 * Copies len floats from the buffer's current position and advances it; if fewer than len
	 * remain, it throws BufferUnderflowException.
	 */
	public static float[] getFloatArray(int len, FloatBuffer buffer){
		float[] farr = new float[len];
		buffer.get(farr);
		return farr;
	}

	/**
	 * Encodes in native byte order, so the array matches what readFloat decodes on the same
	 * platform.
	 */
	public static byte[] floatToByte(float f) {
		byte[] barr = new byte[4];
		ByteBuffer buffer = ByteBuffer.allocate(4);
		buffer.order(ByteOrder.nativeOrder());
		FloatBuffer fbytebuf = buffer.asFloatBuffer();
		fbytebuf.put(f);
		((Buffer) fbytebuf).position(0);
		buffer.get(barr);
		return barr;
	}
	
	public static FloatBuffer getFloatBuffer(InputStream bin, int len) throws IOException{
		byte[] barr = new byte[len*4];
		// Reads until the buffer is full. Any bytes not filled before end of stream stay zero.
		IOUtil.read(bin, barr, 0, len*4);
		// A direct buffer sized for len floats. Its byte order is set before the float view is
		// made, because asFloatBuffer takes the order in force at that point.
		ByteBuffer tbb = ByteBuffer.allocateDirect(len*4);
		tbb.order(ByteOrder.nativeOrder());
		tbb.put(barr);
		FloatBuffer buffer = ((ByteBuffer) tbb.rewind()).asFloatBuffer();
		((Buffer) buffer).position(0);
		return buffer;
	}
	
	public static ArrayList<FloatBuffer> getFloatBufferList(InputStream bin) throws IOException {
		ArrayList<FloatBuffer> list = new ArrayList<FloatBuffer>();
		// buffers length
		int len = ReadCommon.readBigInt(bin);
		while(len != -1) {
			FloatBuffer buffer = getFloatBuffer(bin, len);
			list.add(buffer);
			len = ReadCommon.readBigInt(bin);
		}
		return list;
	}
	
	public static Vector3f[] getVector3Array(InputStream bin, int len) throws IOException{
		// Floats are interleaved x, y, z, so len 2 reads 24 bytes and vectors[1] takes floats 3, 4
		// and 5.
		byte[] barr = new byte[len*3*4];
		Vector3f[] vectors = new Vector3f[len];
		for(int i = 0; i< len; i++) {
			vectors[i] = new Vector3f();
		}
		IOUtil.read(bin, barr, 0, len*3*4);
		ByteBuffer tbb = ByteBuffer.allocateDirect(len*3*4);
		tbb.order(ByteOrder.nativeOrder());
		tbb.put(barr);
		FloatBuffer buffer = ((ByteBuffer) tbb.rewind()).asFloatBuffer();
		((Buffer) buffer).position(0);
		
		for(int i = 0; i < len; i++) {
			vectors[i].x = buffer.get(i*3);
			vectors[i].y = buffer.get(i*3 + 1);
			vectors[i].z = buffer.get(i*3 + 2);
		}
		return vectors;
	}
	
	/**
	 * Fills and returns the caller's vector rather than allocating a new one.
	 */
	public static Vector3f readVector3(InputStream bin, Vector3f result) throws IOException{
		byte[] barr = new byte[3*4];
		IOUtil.read(bin, barr, 0, 3*4);
		ByteBuffer tbb = ByteBuffer.allocateDirect(3*4);
		tbb.order(ByteOrder.nativeOrder());
		tbb.put(barr);
		FloatBuffer buffer = ((ByteBuffer) tbb.rewind()).asFloatBuffer();
		((Buffer) buffer).position(0);
		
		result.x = buffer.get(0);
		result.y = buffer.get(1);
		result.z = buffer.get(2);
		
		return result;
	}
	
	public static int[] getIntArray(InputStream bin, int len) throws IOException{
		byte[] barr = new byte[len*4];
		int[] iarr = new int[len];
		IOUtil.read(bin, barr, 0, len*4);
		ByteBuffer tbb = ByteBuffer.allocateDirect(len*4);
		tbb.order(ByteOrder.nativeOrder());
		tbb.put(barr);
		IntBuffer buffer = ((ByteBuffer) tbb.rewind()).asIntBuffer();
		((Buffer) buffer).position(0);
		buffer.get(iarr);
		
		return iarr;
	}
	
	public static float[] getFloatArray(InputStream bin, int len) throws IOException{
		byte[] barr = new byte[len*4];
		float[] farr = new float[len];
		IOUtil.read(bin, barr, 0, len*4);
		ByteBuffer tbb = ByteBuffer.allocateDirect(len*4);
		tbb.order(ByteOrder.nativeOrder());
		tbb.put(barr);
		FloatBuffer buffer = ((ByteBuffer) tbb.rewind()).asFloatBuffer();
		((Buffer) buffer).position(0);
		buffer.get(farr);
		
		return farr;
	}
	
	public static float readFloat(InputStream bin) throws IOException{
		byte[] barr = new byte[4];
		IOUtil.read(bin, barr, 0, 4);
		ByteBuffer tbb = ByteBuffer.allocateDirect(4);
		tbb.order(ByteOrder.nativeOrder());
		tbb.put(barr);
		// An absolute get at index 0, so the position left after put does not matter.
		return tbb.getFloat(0);
	}
	
	public static long readLong(InputStream bin) throws IOException{
		byte[] barr = new byte[8];
		IOUtil.read(bin, barr, 0, 8);
		ByteBuffer tbb = ByteBuffer.allocateDirect(8);
		tbb.order(ByteOrder.nativeOrder());
		tbb.put(barr);
		return tbb.getLong(0);
	}
	
	// Does not consume any input; always yields false.
	public static boolean readBoolean(InputStream bin) throws IOException{
		return false;
	}
	
	public static String readString(InputStream bin) throws IOException{
		StringBuffer out = new StringBuffer();
		// The length prefix is a little-endian byte count, and the bytes are decoded with the
		// platform default charset.
		int len = readInt(bin);
		byte[] b = new byte[len];
		IOUtil.read(bin, b, 0, len);
		out.append(new String(b, 0, len));
		
		return out.toString();
	}
}
