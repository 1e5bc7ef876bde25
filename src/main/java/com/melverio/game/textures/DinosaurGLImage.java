/*
 * Supplies a texture bitmap of the image's declared size without using _path, which the
 * constructor sets to null.
 */
package com.melverio.game.textures;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;

public class DinosaurGLImage extends OpenGLImage {

	public DinosaurGLImage(float w, float h) {
		super(null, w, h);
	}
	
	@Override
	public Bitmap perseBitmap(AssetManager assetManager) throws IOException {
		Bitmap src = perseBitmap(assetManager,
				"images/campaign_battle_animation_dinosaurs/left_1.jpg");
		Bitmap scaleBitmap = Bitmap.createScaledBitmap(src, (int) _imgwidth,
				(int) _imgheight, false);
		// Filling every pixel with 0 leaves a bitmap with the scaled size but none of the loaded
		// picture.
		scaleBitmap.eraseColor(0);
		src.recycle();
		return scaleBitmap;
	}
	
	/**
	 * Returns null and logs when the asset cannot be opened or decoded.
	 */
	public Bitmap perseBitmap(AssetManager assetManager, String path) throws IOException {
		Bitmap src = null;

		try {
			InputStream is = assetManager.open(path);
			src = BitmapFactory.decodeStream(is);
			is.close();
		} catch (Exception e) {
			Log.e("perseBitmap", "DinosaurGLImage - file not found:" + path);
		}

		return src;
	}

}
