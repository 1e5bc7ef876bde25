/*
 * Saves a bitmap to a file as a PNG, closing the stream whether or not encoding succeeds.
 */
package com.melverio.game.dindwqfsdzffwffwqsghjjhrew.ui;

import android.graphics.Bitmap;

import com.melverio.game.utils.IOUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class SnapUtil {

	/**
	 * Writes the bitmap as a PNG, making the folders first; an existing file is overwritten.
	 */
	public static void saveBitmap(Bitmap bitmap, File file) throws IOException {
		IOUtil.createFile(file);
		FileOutputStream fos = new FileOutputStream(file);
		try {
			// PNG is lossless, so the quality value 100 has no effect on the output.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
		} finally {
			fos.close();
		}
	}
}
