/*
 * Converts numbers and arrays to and from raw bytes: it allocates direct NIO buffers in the
 * platform's native byte order, writes shorts, ints, floats and longs big-endian into streams,
 * byte arrays and ByteBuffers, and reads them back. Floats are carried as their IEEE bit patterns
 * through floatToIntBits, and longs as two ints with the high half first, so every wider write
 * reuses the int writers. The array and string writers put an int count before the elements, with
 * -1 standing for null, and the matching readers expect that same prefix. The toBytes family
 * instead packs floats and shorts in native order, so the bytes match the layout of the direct
 * buffers allocated here.
 */
package com.melverio.game.utils;

import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.nio.ShortBuffer;

public class ByteUtil {

	/**
	 * Allocates cap*4 bytes of direct memory and views them as cap floats at position 0. The
	 * native order is set before the view is taken because asFloatBuffer fixes the order that is
	 * current at that moment.
	 */
	public static FloatBuffer floatBuffer(int cap) {
		ByteBuffer byteBuffer = ByteBuffer.allocateDirect(cap*4); // (# of coordinate
																// values * 4
																// bytes per
																// float)
		ByteOrder byteOrder = ByteOrder.nativeOrder();

		byteBuffer.order(byteOrder);
		return byteBuffer.asFloatBuffer();
	}

	/**
	 * Switches the caller's own buffer to native order in place, then returns a float view over
	 * its remaining bytes, starting at its current position.
	 */
	public static FloatBuffer asFloatBuffer(ByteBuffer byteBuffer) {

		ByteOrder byteOrder = ByteOrder.nativeOrder();

		byteBuffer.order(byteOrder);
		return byteBuffer.asFloatBuffer();
	}

	/**
	 * Same as floatBuffer with four-byte ints, so cap ints take cap*4 bytes.
	 */
	public static IntBuffer intBuffer(int cap) {
		ByteBuffer byteBuffer = ByteBuffer.allocateDirect(cap * 4); // (# of
																// values * 4
																// bytes per
																// int)
		ByteOrder byteOrder = ByteOrder.nativeOrder();

		byteBuffer.order(byteOrder);
		return byteBuffer.asIntBuffer();
	}

	public static IntBuffer asIntBuffer(ByteBuffer byteBuffer) {

		ByteOrder byteOrder = ByteOrder.nativeOrder();

		byteBuffer.order(byteOrder);
		return byteBuffer.asIntBuffer();
	}

	/**
	 * Two bytes per short, so cap shorts take cap*2 bytes.
	 */
	public static ShortBuffer shortBuffer(int cap) {
		ByteBuffer byteBuffer = ByteBuffer.allocateDirect(cap * 2); // (# of coordinate
																// values * 2
																// bytes per
																// short)
		ByteOrder byteOrder = ByteOrder.nativeOrder();
		byteBuffer.order(byteOrder);
		return byteBuffer.asShortBuffer();
	}

	public static ShortBuffer asShortBuffer(ByteBuffer byteBuffer) {
		ByteOrder byteOrder = ByteOrder.nativeOrder();
		byteBuffer.order(byteOrder);
		return byteBuffer.asShortBuffer();
	}

	/**
	 * Here cap counts bytes, and the native order affects only the buffer's own multi-byte get and
	 * put calls.
	 */
	public static ByteBuffer byteBuffer(int cap) { 
		ByteBuffer buffer = ByteBuffer.allocateDirect(cap); 
		ByteOrder byteOrder = ByteOrder.nativeOrder(); 
		buffer.order(byteOrder);  
		return buffer;
	}

	/**
	 * Round-trips key through the big-endian array writer and reader and throws with the value as
	 * its message if the two differ. For example, -1 becomes FF FF FF FF and reads back as -1.
	 */
	public static void testInt(int key) {
		byte[] data = new byte[4];
		writeInt(key, data);

		int ret = readInt(data);

		if (key != ret) {
			throw new RuntimeException(key + "");
		}

	}

	/**
	 * Short counterpart of testInt; only the first two of the four bytes are used.
	 */
	public static void testShort(short key) {

		byte[] data = new byte[4];
		writeShort(key, data);

		short ret = readShort(data);

		if (key != ret) {
			throw new RuntimeException(key + "");
		}

	}

	/**
	 * Writes the high byte, then the low one. OutputStream.write keeps only the low 8 bits of its
	 * argument, so 0x1234 goes out as 0x12 followed by 0x34.
	 */
	public static void writeShort(OutputStream stream, short foo) throws IOException {
		stream.write((byte) (foo >> 8));
		stream.write((byte) foo);
	}

	public static short readShort(InputStream stream) throws IOException {

		// Each byte is masked to 0..255 so a byte's sign cannot spread, and the cast back to short
		// restores the sign. For example, FF FE gives 0xFFFE, which becomes -2.
		int high = (stream.read() & 0xFF) << 8;
		int low = stream.read() & 0xFF;

		return (short) (high + low);
	}

	/**
	 * big end
	 */
	public static void writeShort(short foo, byte[] buff) {
		buff[0] = (byte) (foo >> 8);
		buff[1] = (byte) foo;
	}

	/**
	 * Same byte order as the two-byte form, placed at offset and offset+1.
	 */
	public static void writeShort(short foo, byte[] buff, int offset) {
		buff[offset + 0] = (byte) (foo >> 8);
		buff[offset + 1] = (byte) foo;
	}
	
	/**
	 * Low byte first, the reverse of writeShort; toBytes picks this when the platform is
	 * little-endian.
	 */
	public static void writeShortLittleEnding(short foo, byte[] buff, int offset) {
		buff[offset + 0] = (byte) foo;
		buff[offset + 1] = (byte) (foo >> 8);
	}	

	/**
	 * big end
	 */
	public static short readShort(byte[] buff) {
		int high = (buff[0] & 0xFF) << 8;
		int low = buff[1] & 0xFF;
		return (short) (high + low);
	}

	/**
	 * Writes the most significant byte first. The shifts are arithmetic, but each cast keeps only
	 * the low 8 bits, so sign bits never leak into another byte.
	 */
	public static void writeInt(OutputStream stream, int foo) throws IOException {
		stream.write((byte) (foo >> 24));
		stream.write((byte) (foo >> 16));
		stream.write((byte) (foo >> 8));
		stream.write((byte) foo);
	}
	
	/**
	 * Relative puts advance the position by four and ignore the buffer's own byte order; four
	 * bytes must remain.
	 */
	public static void writeInt(ByteBuffer stream, int foo) {
		stream.put((byte) (foo >> 24));
		stream.put((byte) (foo >> 16));
		stream.put((byte) (foo >> 8));
		stream.put((byte) foo);
	}
	
	/**
	 * Sends the raw bit pattern, so negative zero keeps its sign bit. For example, 1.0f goes out
	 * as 3F 80 00 00.
	 */
	public static void writeFloat(OutputStream stream, float foo) throws IOException {
		writeInt(stream, Float.floatToIntBits(foo));
	}
	
	public static void writeFloat(ByteBuffer buffer, float foo) {
		writeInt(buffer, Float.floatToIntBits(foo));
	}

	public static int readInt(InputStream stream) throws IOException {
		// Adding with += works like OR here because the four shifted bytes never overlap. For
		// example, 80 00 00 01 gives 0x80000001, which is -2147483647.
		int value = (stream.read() & 0xFF) << 24;
		value += (stream.read() & 0xFF) << 16;
		value += (stream.read() & 0xFF) << 8;
		value += (stream.read() & 0xFF);
		return value;
	}
	
	/**
	 * Inverse of writeFloat: the four big-endian bytes are taken as float bits.
	 */
	public static float readFloat(InputStream stream) throws IOException {
		int value = readInt(stream);
		return Float.intBitsToFloat(value);
	}
	
	public static float readFloat(ByteBuffer buffer) {
		int value = readInt(buffer);
		return Float.intBitsToFloat(value);
	}

	public static float readFloat(byte[] buff) {
		int value = readInt(buff);
		return Float.intBitsToFloat(value);
	}

	public static float readFloat(byte[] buff, int start) {
		int value = readInt(buff, start);
		return Float.intBitsToFloat(value);
	}

	/**
	 * big end
	 */
	public static void writeInt(int foo, byte[] buff) {
		// Writes indices 0..3 only, whatever the array's length.
		buff[0] = (byte) (foo >> 24);
		buff[1] = (byte) (foo >> 16);
		buff[2] = (byte) (foo >> 8);
		buff[3] = (byte) foo;
	}
	
	/**
	 * Big-endian at start..start+3, so the array needs at least start+4 elements.
	 */
	public static void writeInt(int foo, byte[] buff, int start) {
		buff[start] = (byte) (foo >> 24);
		buff[start + 1] = (byte) (foo >> 16);
		buff[start + 2] = (byte) (foo >> 8);
		buff[start + 3] = (byte) foo;
	}
	
	/**
	 * Low byte at start and high byte at start+3, which matches what a little-endian native-order
	 * buffer holds for the same int.
	 */
	public static void writeIntLittleEnding(int foo, byte[] buff, int start) {
		buff[start + 3] = (byte) (foo >> 24);
		buff[start + 2] = (byte) (foo >> 16);
		buff[start + 1] = (byte) (foo >> 8);
		buff[start ] = (byte) foo;
	}

	/**
	 * big end
	 */
	public static int readInt(byte[] buff) {
		int value = (buff[0] & 0xFF) << 24;
		value += (buff[1] & 0xFF) << 16;
		value += (buff[2] & 0xFF) << 8;
		value += (buff[3] & 0xFF);

		return value;
	}

	/**
	 * Relative gets advance the position by four and ignore the buffer's order, so the bytes are
	 * always read big-endian.
	 */
	public static int readInt(ByteBuffer buf) {
		int value = (buf.get() & 0xFF) << 24;
		value += (buf.get() & 0xFF) << 16;
		value += (buf.get() & 0xFF) << 8;
		value += (buf.get() & 0xFF);
		return value;
	}

	public static int readInt(byte[] buff, int start) {
		// start is a local copy, so the post-increments step through the four bytes without
		// touching the caller's value.
		int value = (buff[start++] & 0xFF) << 24;
		value += (buff[start++] & 0xFF) << 16;
		value += (buff[start++] & 0xFF) << 8;
		value += (buff[start++] & 0xFF);
		return value;
	}

	/**
	 * Joins two ints, high half first. The low half is masked to an unsigned value, otherwise a
	 * negative low int would reduce the high part; for example, {0, -1} must give 4294967295, not
	 * -1.
	 */
	public static long getLong(int[] idates) {
		long value = (long) idates[0] << 32;
		value += idates[1] & 0xffffffffL;
		return value;
	}

	public static void setLong(int[] idates, long date) {
		// The unsigned shift and cast keep the top 32 bits and the plain cast keeps the bottom 32,
		// so getLong on the result gives date back.
		idates[0] = (int) (date >>> 32);
		idates[1] = (int) date;
	}

	public static long readLong(InputStream stream) throws IOException {
		// Same split as getLong: the high int, then the low int masked to unsigned.
		long value = (long) readInt(stream) << 32;
		value += readInt(stream) & 0xffffffffL;
		return value;
	}

	public static void writeLong(OutputStream stream, long date) throws IOException {
		writeInt(stream, (int) (date>>> 32));
		writeInt(stream, (int) date);
	}

	public static byte[] toBytes(float[] vertices) {
		return toBytes(vertices, 0, vertices.length);
	}
	
	public static byte[] toBytes(float[] vertices, int size) {
		return toBytes(vertices, 0, size);
	}

	public static byte[] toBytes(float[] vertices, int start, int size) {
		// Returns a new array of size*4 bytes holding vertices[start] to vertices[start+size-1].
		// Native order is checked once and picks the writer for the whole loop, so the bytes can
		// be copied straight into a native-order direct buffer.
		int cursor = 0;
		byte[] verticesBuffer = new byte[size * 4];
		ByteOrder byteOrder = ByteOrder.nativeOrder();
		int limit = start + size;
		if (byteOrder == ByteOrder.BIG_ENDIAN) {
			for (int i = start; i < limit; i++) {
				int value = Float.floatToIntBits(vertices[i]);
				ByteUtil.writeInt(value, verticesBuffer, cursor);
				cursor += 4;
			}
		} else {
			for (int i = start; i < limit; i++) {
				int value = Float.floatToIntBits(vertices[i]);
				ByteUtil.writeIntLittleEnding(value, verticesBuffer, cursor);
				cursor += 4;
			}
		}
		return verticesBuffer;
	}
	
	/**
	 * Like the three-argument form, but writes into buffer from offset and returns that same
	 * array; buffer must hold size*4 bytes from offset on.
	 */
	public static byte[] toBytes(float[] vertices, int start, int size, final byte[] buffer, int offset) {
		final byte[] verticesBuffer = buffer;
		int cursor = offset;
		ByteOrder byteOrder = ByteOrder.nativeOrder();
		int limit = start + size;
		if (byteOrder == ByteOrder.BIG_ENDIAN) {
			for (int i = start; i < limit; i++) {
				int value = Float.floatToIntBits(vertices[i]);
				ByteUtil.writeInt(value, verticesBuffer, cursor);
				cursor += 4;
			}
		} else {
			for (int i = start; i < limit; i++) {
				int value = Float.floatToIntBits(vertices[i]);
				ByteUtil.writeIntLittleEnding(value, verticesBuffer, cursor);
				cursor += 4;
			}
		}
		return verticesBuffer;
	}
	
	/**
	 * Short version with two bytes per element, size*2 bytes in all, and the same native-order
	 * choice.
	 */
	public static byte[] toBytes(short[] vertices, int start, int size) {
		int cursor = 0;
		byte[] verticesBuffer = new byte[size * 2];
		ByteOrder byteOrder = ByteOrder.nativeOrder();
		int limit = start + size;
		if (byteOrder == ByteOrder.BIG_ENDIAN) {
			for (int i = start; i < limit; i++) {
				ByteUtil.writeShort(vertices[i], verticesBuffer, cursor);
				cursor += 2;
			}
		} else {
			for (int i = start; i < limit; i++) {
				ByteUtil.writeShortLittleEnding(vertices[i], verticesBuffer, cursor);
				cursor += 2;
			}
		}
		return verticesBuffer;
	}
	
	public static byte[] toBytes(short[] vertices) {
		return toBytes(vertices, 0, vertices.length);
	}
	
	/**
	 * Writes one float's four bytes at offset in native order.
	 */
	public static void toBytes(float vertices, final byte[] buffer, int offset) {
		byte[] verticesBuffer = buffer;
		ByteOrder byteOrder = ByteOrder.nativeOrder();
		if (byteOrder == ByteOrder.BIG_ENDIAN) {
			int value = Float.floatToIntBits(vertices);
			ByteUtil.writeInt(value, verticesBuffer, offset);
		} else {
			int value = Float.floatToIntBits(vertices);
			ByteUtil.writeIntLittleEnding(value, verticesBuffer, offset);
				
		}
	}
	
	/**
	 * Always writes from index 0 of buffer and returns the number of bytes written. For example,
	 * start 2 and size 3 write vertices[2..4] into buffer[0..11] and return 12.
	 */
	public static int toBytes(float[] vertices, int start, int size, final byte[] buffer) {
		int cursor = 0;
		byte[] verticesBuffer = buffer;
		ByteOrder byteOrder = ByteOrder.nativeOrder();
		int limit = start + size;
		if (byteOrder == ByteOrder.BIG_ENDIAN) {
			for (int i = start; i < limit; i++) {
				int value = Float.floatToIntBits(vertices[i]);
				ByteUtil.writeInt(value, verticesBuffer, cursor);
				cursor += 4;
			}
		} else {
			for (int i = start; i < limit; i++) {
				int value = Float.floatToIntBits(vertices[i]);
				ByteUtil.writeIntLittleEnding(value, verticesBuffer, cursor);
				cursor += 4;
			}
		}
		return size * 4;
	}

	/**
	 * Puts the whole indices array size times in a row, then rewinds to position 0 so reading
	 * starts at the front; the limit is left as it is.
	 */
	public static void fillBuffer(ShortBuffer buffer, short[] indices, int size) {
		for(int i = 0 ; i < size; i++){
			buffer.put(indices);
		}
		
		buffer.position(0);
	}
	
	/**
	 * Puts indices size times and adds spcae more to every value on each pass. For example,
	 * {0,1,2} with size 2 and spcae 3 gives 0,1,2,3,4,5. The offset is a short, so sums above
	 * 32767 wrap.
	 */
	public static void fillBuffer(ShortBuffer buffer, short[] indices, int size, int spcae) {
		short offset = 0;
		int length = indices.length;
		
		for(int i = 0 ; i < size; i++){
			for(int u = 0 ; u< length; u++){
				buffer.put((short)(indices[u] + offset));
			}
			offset += spcae;
		}
		
		buffer.position(0);
	}
	
	/**
	 * Same as the form above, but repeats only indices[start] to indices[start+length-1] on each
	 * pass.
	 */
	public static void fillBuffer(ShortBuffer buffer, short[] indices, int start, int length, int size, int spcae) {
		short offset = 0;
		int limit = start + length;
		
		for(int i = 0 ; i < size; i++){
			for(int u = start; u< limit; u++){
				buffer.put((short)(indices[u] + offset));
			}
			offset += spcae;
		}
		
		buffer.position(0);
	}
	
	public static void fillBuffer(FloatBuffer buffer, float[] indices, int size) {
		for(int i = 0 ; i < size; i++){
			buffer.put(indices);
		}
		
		buffer.position(0);
	}
	
	/**
	 * Puts the slice of length floats from start, size times, then rewinds to position 0.
	 */
	public static void fillBuffer(FloatBuffer buffer, float[] indices, int start, int length, int size) {
		for(int i = 0 ; i < size; i++){
			buffer.put(indices, start, length);
		}
		
		buffer.position(0);
	}
	
	/**
	 * One byte, 1 or 0.
	 */
	public static void writeBoolean(OutputStream stream, boolean b) throws IOException{
		stream.write(b? 1:0);
	}
	
	/**
	 * Any byte other than 1 reads as false, including the -1 that read returns at end of stream.
	 */
	public static boolean readBoolean(InputStream stream) throws IOException{
		return stream.read() == 1;
	}
		
	public static void writeIntArray(OutputStream stream, int[] data) throws IOException{
		writeIntArray(stream, data, 0, data.length);
	}
	
	/**
	 * The layout is an int count, then each element big-endian. A null array is written as count
	 * -1 with no elements, and readIntArray turns that back into null.
	 */
	public static void writeIntArray(OutputStream stream, int[] data , int start, int length) throws IOException{
		if(data != null){
			writeInt(stream, length);
			
			for(int index = 0; index < length; index++){
				writeInt(stream, data[start++]);
			}
		}else{
			writeInt(stream, -1);
		}
	}
	
	public static void writeShortArray(OutputStream stream, short[] data) throws IOException{
		writeShortArray(stream, data, 0, data.length);
	}
	
	/**
	 * The count is a four-byte int even though each element takes only two bytes.
	 */
	public static void writeShortArray(OutputStream stream, short[] data, int start, int length) throws IOException{
		if(data != null){
			writeInt(stream, length);
			
			for(int index = 0; index < length; index++){
				writeShort(stream, data[start++]);
			}
		}else{
			writeInt(stream, -1);
		}
	}
	
	/**
	 * Returns null when the count is -1. Any other count allocates a new array of that size, so a
	 * negative count other than -1 makes the allocation throw.
	 */
	public static int[] readIntArray(InputStream stream) throws IOException{
		int length = readInt(stream);
		int[] array = null;
		
		if(length != -1){
			array = new int[length];
			
			for(int i = 0; i < length; i++){
				array[i] = readInt(stream);
			}
		}
		return array;
	}
	
	public static int readIntArray(InputStream stream, int[] array) throws IOException{
		return readIntArray(stream, array, 0);
	}
	
	/**
	 * Fills array from start and returns the count read. A null array is returned as -1 and leaves
	 * array untouched. The array must have room for count elements after start.
	 */
	public static int readIntArray(InputStream stream, int[] array, int start) throws IOException{
		int length = readInt(stream);
		
		if(length == -1){
			return length;
		}else{
			for(int i = 0; i < length; i++){
				array[start++] = readInt(stream);
			}
		}
		return length;
	}
	
	public static int readShortArray(InputStream stream, short[] array) throws IOException{
		return readShortArray(stream, array, 0);
	}
	
	/**
	 * Short form of the int reader above, with two bytes per element.
	 */
	public static int readShortArray(InputStream stream, short[] array, int start) throws IOException{
		int length = readInt(stream);
		
		if(length == -1){
			return length;
		}else{
			for(int i = 0; i < length; i++){
				array[start++] = readShort(stream);
			}
		}
		return length;
	}
	
	public static short[] readShortArray(InputStream stream) throws IOException{
		int length = readInt(stream);
		short[] array = null;
		
		if(length != -1){
			array = new short[length];
			
			for(int i = 0; i < length; i++){
				array[i] = readShort(stream);
			}
		}
		return array;
	}
	
	public static void writeFloatArray(OutputStream stream, float[] data) throws IOException{
		writeFloatArray(stream, data, 0, data.length);
	}
	
	/**
	 * Floats go out as int bit patterns after the same int count.
	 */
	public static void writeFloatArray(OutputStream stream, float[] data, int start, int length) throws IOException{
		if(data != null){
			writeInt(stream, length);
			
			for (int i = 0; i < length; i++) {
				writeFloat(stream, data[start++]);
			}
		}else{
			writeInt(stream, -1);
		}
	}
	
	/**
	 * Each element is read with readInt and converted directly, the same as calling readFloat on
	 * it.
	 */
	public static float[] readFloatArray(InputStream stream) throws IOException{
		int length = readInt(stream);
		float[] data = null;
		
		if(length != -1){
			data = new float[length];
			
			for(int i = 0; i < length;i++){
				data[i] = Float.intBitsToFloat(readInt(stream));
			}
		}
		return data;
	}
	
	public static int readFloatArray(InputStream stream, float[] array) throws IOException{
		return readFloatArray(stream, array, 0);
	}
	
	public static int readFloatArray(InputStream stream, float[] array, int start) throws IOException{
		int length = readInt(stream);
		
		if(length == -1){
			return length;
		}else{
			for(int i = 0; i < length; i++){
				array[start++] = Float.intBitsToFloat(readInt(stream));
			}
		}
		return length;
	}
	
	public static long[] readLongArray(InputStream stream) throws IOException{
		int length = readInt(stream);
		long[] data = null;
		
		if(length != -1){
			data = new long[length];
			
			for(int i = 0; i < length;i++){
				data[i] = readLong(stream);
			}
		}
		return data;
	}
	
	public static int readLongArray(InputStream stream, long[] array) throws IOException{
		return readLongArray(stream, array, 0);
	}
	
	/**
	 * Each element takes eight bytes, high int first.
	 */
	public static int readLongArray(InputStream stream, long[] array, int start) throws IOException{
		int length = readInt(stream);
		
		if(length == -1){
			return length;
		}else{
			for(int i = 0; i < length; i++){
				array[start++] = readLong(stream);
			}
		}
		return length;
	}
	
	public static void writeLongArray(OutputStream stream, long[] data) throws IOException{
		writeLongArray(stream, data, 0, data.length);
	}
	
	public static void writeLongArray(OutputStream stream, long[] data, int start, int length) throws IOException{
		if(data != null){
			writeInt(stream, length);
			
			for (int i = 0; i < length; i++) {
				writeLong(stream, data[start++]);
			}
		}else{
			writeInt(stream, -1);
		}
	}
	
	
	/**
	 * Writes a marker int first, -1 for null or 1 otherwise, then the byte count and the bytes.
	 * getBytes uses the platform default charset, so the writer and the reader must use the same
	 * one.
	 */
	public static void writeString(OutputStream stream, String string) throws IOException{
		if (string == null) {
			writeInt(stream, -1);
		} else {
			writeInt(stream, 1);
			byte[] data = string.getBytes();
			writeInt(stream, data.length);
			stream.write(data, 0, data.length);
		}
	}
	
	public static String readString(InputStream stream) throws IOException
	{
		String readUTF = null;
		// Any marker other than -1 is taken as non-null. A null string logs a warning and returns
		// null.
		if (readInt(stream) == -1) {
			Log.w("ByteUtil.readString", "null");
		} else {
			int len = readInt(stream);
			byte data[];
			data = new byte[len];
			// One read call may return fewer than len bytes, so reading repeats until the array
			// is full; at end of stream the rest of the array stays zero.
			IOUtil.read(stream, data, 0, len);
			// Decodes with the platform default charset, matching getBytes in writeString.
			readUTF = new String(data);
		}
		return readUTF;
	}

}
