/*
 * Describes one image for GLTextures: where its bitmap comes from, its pixel size, its GL
 * parameters, and the slot and load state that GLTextures sets.
 */
package com.melverio.game.textures;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;

public class OpenGLImage {
	
	public String _path;
	
	public float _imgwidth;
	public float _imgheight;
	
	public TextureParameters _param;
	
	public boolean _loaded = false;
	
	public int _index;
	public OpenGLImage(String path, float w, float h){
		_path = path;
		_imgwidth = w;
		_imgheight = h;
	}
	
	/**
	 * Converts a pixel offset into a 0–1 texture coordinate; x 64 on a 256-wide image gives 0.25.
	 */
	public float getTextureX(float x) {
		return x / _imgwidth;
	}

	public float getTextureY(float y) {
		return y / _imgheight;
	}
	
	
	/**
	 * Returns null and logs when the asset at _path cannot be read; GLTextures then uploads no
	 * pixels.
	 */
	public Bitmap perseBitmap(AssetManager assetManager) throws IOException {
		Bitmap src = null;
		
		try{
			InputStream is = assetManager.open(_path);
			src = BitmapFactory.decodeStream(is);	
			is.close();
		}catch(Exception e){
			Log.e("perseBitmap", "OpenGLImage - file not found:" + _path);
		}

		return src;		
	}
}
