/*
 * File helpers that create missing parent folders before making a file or folder, copy one file to
 * another, delete the files in a tree, fill a byte range from a stream, and open streams only when
 * the path names an existing regular file. copyFile calls createFile first, so the destination and
 * its parents exist, and then streams through the static BUFFER.
 */
package com.melverio.game.utils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class IOUtil {

    /**
     * Scratch buffer of 16384 bytes that copyFile fills for each chunk; it is static, so every
     * copy uses the same array.
     */
    public static final byte BUFFER[] = new byte[16384];

    /**
     * Keeps calling read until len bytes have arrived or the stream ends, and returns the count
     * stored. With len 10 and chunks of 6 then 4, off moves from 0 to 10 and the method returns
     * 10; if the stream ends after 6, it returns 6.
     */
    public static int read(InputStream in, byte[] buf, int off, int len)
            throws IOException {
        // Starting offset, kept so that the count is the distance off has advanced.
        int totle = off;
        int read;
        do {
            read = in.read(buf, off, len);
            if (read == -1) {
                break;
            }
            off += read;
            len -= read;
        } while (len != 0);
        return off - totle;
    }

    /**
     * Recurses into directories and calls delete on each non-directory file found beneath f; a
     * missing path does nothing.
     */
    public static void deleteFile(File f) {
        if (!f.exists()) {
            return;
        }
        if (f.isDirectory()) {
            File[] fs = f.listFiles();
            for (int i = 0; i < fs.length; i++) {
                deleteFile(fs[i]);
            }
        } else {
            f.delete();
        }
    }

    public static void copyFile(String src, String dest) throws IOException {
        copyFile(new File(src),new File(dest));
    }

    public static void copyFile(File srcfile, File destfile) throws IOException {
    	System.out.println("copy file:" + destfile);
        createFile(destfile);
        BufferedInputStream bin = new BufferedInputStream(new FileInputStream(
                srcfile));
        BufferedOutputStream bout = new BufferedOutputStream(
                new FileOutputStream(destfile));
        int readed;
        while ((readed = bin.read(BUFFER)) != -1) {
            bout.write(BUFFER, 0, readed);
        }
        bout.close();
        bin.close();
    }

    public static File createFolder(String destfile) throws IOException {
        return createFolder(new File(destfile));
    }

    public static File createFolder(File destfile) throws IOException {
        if (destfile == null) {
            destfile = null;
        } else if (!destfile.exists()) {
            File p = destfile.getParentFile();
            if (p != null) {
                p.mkdirs();
            }
            destfile.mkdir();
        }
        return destfile;
    }

    public static void createFile(File destfile) throws IOException {
        if (destfile != null && !destfile.exists()) {
            File p = destfile.getParentFile();
            if (p != null) {
                p.mkdirs();
            }
            destfile.createNewFile();
        }
    }

    public static File createFile(String destfile) throws IOException {
        File f;
        if (destfile == null) {
            f = null;
        } else {
            f = new File(destfile);
            createFile(f);
        }
        return f;
    }

    public static FileInputStream openFileInput(String path) throws FileNotFoundException{
        return openFileInput(new File(path));
    }
    
    public static FileInputStream openFileInput(File f) throws FileNotFoundException{
        // Returns null instead of throwing when f is null, absent or a directory, so callers must
        // check the result.
        return f != null && f.exists() && f.isFile() ? new FileInputStream(f) : null;
    }
    
    public static FileOutputStream openFileOutput(String path) throws FileNotFoundException{
        return openFileOutput(new File(path));
    }
    
    public static FileOutputStream openFileOutput(File f) throws FileNotFoundException{
        // Like openFileInput, this only opens a file that already exists, so a new path needs
        // createFile first.
        return f != null && f.exists() && f.isFile() ? new FileOutputStream(f) : null;
    }
    
}
