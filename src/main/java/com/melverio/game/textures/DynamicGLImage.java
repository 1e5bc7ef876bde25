/*
 * Builds a fixed-size texture bitmap from a file that lives either in the app's assets or on
 * external storage. isInternalFile chooses between them and defaults to external storage.
 */
package com.melverio.game.textures;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class DynamicGLImage extends OpenGLImage {
	private boolean isInternalFile = false;

	Canvas _canvas = new Canvas();

	public DynamicGLImage(float w, float h) {
		// _path starts null, so it must be set before this image is loaded.
		super(null, w, h);
	}

	@Override
	public Bitmap perseBitmap(AssetManager assetManager) throws IOException {
		// The RGB_565 target has no alpha. A smaller source leaves the rest of the bitmap at its
		// initial pixels, and a larger one is cropped at the right and bottom.
		Bitmap dst = Bitmap.createBitmap((int) _imgwidth, (int) _imgheight,
				Bitmap.Config.RGB_565);

		_canvas.setBitmap(dst);

		Bitmap src = perseBitmap(assetManager, _path);
		// If loading fails, the blank bitmap is still returned, so the texture keeps its size.
		if (src != null) {
			_canvas.drawBitmap(src, 0, 0, null);
		}

		return dst;
	}

	public void setIsInternalFile(boolean isInternal) {
		isInternalFile = isInternal;
	}

	public boolean isInternalFile() {
		return isInternalFile;
	}

	public Bitmap perseBitmap(AssetManager assetManager, String path)
			throws IOException {
		Bitmap src = null;

		try {
			InputStream is;

			// External paths are resolved relative to the external storage directory.
			if (isInternalFile) {
				is = assetManager.open(path);
			} else {
				is = new FileInputStream(
						new File(Environment.getExternalStorageDirectory()
								+ "/" + path));
			}

			src = BitmapFactory.decodeStream(is);
			is.close();
		} catch (Exception e) {
			Log.e("perseBitmap", "DinosaurGLImage - file not found:" + path);
		}

		return src;
	}
}
