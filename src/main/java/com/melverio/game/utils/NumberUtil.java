/*
 * Big-endian encoding of short, int and long values to streams and byte arrays, with matching
 * decoders; a long is handled as two ints, high half first.
 */
package com.melverio.game.utils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * for convert java type, long, int, short into byte array.
 */

public class NumberUtil {

    public static void writeShort(short foo, OutputStream out)
            throws IOException {
        // Writes the high byte first, so 0x1234 becomes 0x12 then 0x34.
        out.write((byte) (foo >> 8));
        out.write((byte) foo);
    }

    public static short readShort(InputStream in) throws IOException {
        // Masking with 0xff turns the signed byte into 0..255 before shifting.
        int foo = (in.read() & 0xff) << 8;
        foo += in.read() & 0xff;
        // The cast keeps the low 16 bits, so bytes 0xFF 0xFE read back as −2.
        return (short) foo;
    }

    public static void writeInt(int foo, OutputStream out) throws IOException {
        out.write((byte) (foo >> 24));
        out.write((byte) (foo >> 16));
        out.write((byte) (foo >> 8));
        out.write((byte) foo);
    }

    public static int readInt(InputStream in) throws IOException {
        int foo = (in.read() & 0xff) << 24;
        foo += (in.read() & 0xff) << 16;
        foo += (in.read() & 0xff) << 8;
        foo += in.read() & 0xff;
        return foo;
    }

    public static void toByteArrayI(int foo, byte[] barr, int offset) {
        barr[offset] = (byte) (foo >> 24);
        barr[offset + 1] = (byte) (foo >> 16);
        barr[offset + 2] = (byte) (foo >> 8);
        barr[offset + 3] = (byte) foo;
    }

    public static byte[] toByteArrayI(int foo) {
        byte[] barr = new byte[4];
        toByteArrayI(foo, barr, 0);
        return barr;
    }

    public static void toByteArrayS(short foo, byte[] barr, int offset) {
        barr[offset] = (byte) (foo >> 8);
        barr[offset + 1] = (byte) foo;
    }

    public static byte[] toByteArrayS(short foo) {
        byte[] barr = new byte[2];
        toByteArrayS(foo, barr, 0);
        return barr;
    }

    /**
     * Inverse of toByteArrayI; bytes 0x01 0x02 0x03 0x04 give 0x01020304.
     */
    public static int toInt(byte[] barr, int offset) {
        int foo = (barr[offset + 0] & 0xff) << 24;
        foo += (barr[offset + 1] & 0xff) << 16;
        foo += (barr[offset + 2] & 0xff) << 8;
        foo += barr[offset + 3] & 0xff;
        return foo;
    }

    public static short toShort(byte[] barr, int offset) {
        int foo = (barr[offset] & 0xff) << 8;
        foo += barr[offset + 1] & 0xff;
        return (short) foo;
    }

    public static long toLong(byte[] barr, int offset) {
        long res = ((long) toInt(barr, offset)) << 32;
        // The low int is masked to stop sign extension. For low bytes FF FF FF FF, toInt gives −1,
        // and adding that unmasked would subtract one from the high half instead of adding
        // 0xFFFFFFFF.
        res += toInt(barr, offset + 4) & 0xffffffffL;
        return res;
    }

    public static byte[] toByteArrayL(long foo){
        byte[] barr = new byte[8];
        toByteArrayL(foo, barr, 0);
        return barr;
    }

    public static void toByteArrayL(long foo, byte[] barr, int offset){
        // The unsigned shift takes the top 32 bits and the cast takes the bottom 32, and each half
        // is written as four bytes.
        int hi = (int)(foo>>>32);
        int lo = (int) foo;
        toByteArrayI(hi, barr, offset);
        toByteArrayI(lo, barr, offset + 4);
    }
}
