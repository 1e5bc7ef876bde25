/*
 * Decodes a texture's file into a bitmap, uploads it to the OpenGL context stored by setGL, and
 * deletes OpenGL textures by id. setGL must run before either upload or delete, because both use
 * the stored GL10 with no null check. The id buffer, canvas and 1x1 bitmap are static and shared
 * by every call. For a Texture whose bitmap is not power-of-two sized, the pixels are first copied
 * onto a power-of-two bitmap, and both sizes are passed to setWrapSize.
 */
package com.melverio.game.dindwqfsdzffwffwqsghjjhrew.texture;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.opengl.GLUtils;

import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.asset.file.FileManager;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.math.FastMath;

import javax.microedition.khronos.opengles.GL10;

public class TextureUtil {
	
	private static GL10 _gl;
	private static int[] textureIdBuffer = new int[1];
	private static final Canvas canvas = new Canvas();
	private static final Bitmap smallBitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_4444);
	
	public static void setGL(GL10 gl) {
		_gl = gl;
	}
	

	public static int uploadTextureToHardware(ITexture texture){
		Bitmap bitmap = BitmapFactory.decodeStream(FileManager.getInstance().read(texture.getFileHandle()));
			
		// The generated id is read back from the shared one-slot buffer, so it is copied to a
		// local before any other call can reuse the buffer.
		_gl.glGenTextures(1, textureIdBuffer, 0);		
		int glTextureId= textureIdBuffer[0];
        _gl.glBindTexture(GL10.GL_TEXTURE_2D, glTextureId);
		
        if(texture instanceof Texture) {
        	Texture tex = (Texture)texture;
            //filter
            _gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, tex.minFilter.glEnum);
            _gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, tex.magFilter.glEnum);
            //wrap
            _gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S, tex.uWrap.glEnum);
            _gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T, tex.vWrap.glEnum);
            // A power-of-two bitmap is uploaded as is. Its size becomes the wrap size only when
            // the texture is not already marked as resized.
            if(FastMath.isPowerOfTwo(bitmap.getWidth()) && FastMath.isPowerOfTwo(bitmap.getHeight())) {
            	if(!tex.isResized()) {
                	float width = bitmap.getWidth();
                	float height = bitmap.getHeight();
                	tex.setWrapSize(width, height, width, height);
                }
            } else {
            	// The decoded size is read before wrapBitmap, which recycles the original bitmap.
            	float primWidth = bitmap.getWidth();
            	float primHeight = bitmap.getHeight();
            	bitmap = wrapBitmap(bitmap);
            	float width = bitmap.getWidth();
            	float height = bitmap.getHeight();
            	tex.setWrapSize(primWidth, primHeight, width, height);
            }
        }
		GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);
		// The bitmap is recycled once texImage2D has handed its pixels to OpenGL. Only the id is
		// returned.
		bitmap.recycle();

		return glTextureId;
	}
	
	public static void deleteTextureFromHardware(int glTextureId) {
		int[] glTextureIds = { glTextureId };
		_gl.glDeleteTextures(1, glTextureIds, 0);
	}

    /**
     * Chooses a config for the new bitmap. One with alpha keeps the old config, or uses ARGB_4444
     * when that config is null. One without alpha uses RGB_565. The old bitmap is recycled, so
     * callers must use only the returned one.
     */
    private static Bitmap wrapBitmap(Bitmap oldBitmap) {
    	int width = FastMath.nearestPowerOfTwo(oldBitmap.getWidth());
    	int height = FastMath.nearestPowerOfTwo(oldBitmap.getHeight());
    	
    	Bitmap.Config config;
    	if(oldBitmap.hasAlpha()){
    		if(oldBitmap.getConfig() == null){
    			config = Bitmap.Config.ARGB_4444;
            }
            else{
            	config = oldBitmap.getConfig();
            }
    	}else{
    		config = Bitmap.Config.RGB_565;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, config);
        canvas.setBitmap(bitmap);
        canvas.drawBitmap(oldBitmap, 0, 0, null);
        canvas.setBitmap(smallBitmap);// detach the shared canvas from the new bitmap
        oldBitmap.recycle();
    	return bitmap;
    }
}
