/*
 * Keeps one OpenGL texture name per OpenGLImage and uploads each image lazily, the first time
 * something binds it. init must run first: it wires every Texture back to this object, numbers the
 * images so _index picks their slot in _gltextures, and gives them linear repeat parameters. Bind
 * calls go through assureLoaded, which generates a name and decodes and uploads the bitmap while
 * the image's _loaded flag is false. The range methods load or delete images in contiguous runs,
 * and the whole-set methods clear every flag so images upload again on next use.
 */
package com.melverio.game.textures;

import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.opengl.GLUtils;
import android.util.Log;

import java.io.IOException;
import java.nio.Buffer;
import java.util.Arrays;

import javax.microedition.khronos.opengles.GL10;

public class GLTextures {
	/**
	 * When true, loads and deletes print the image path to standard error.
	 */
	public static boolean debug = false;
	/**
	 * Both parameter sets repeat on S and T; init assigns linerRepeat to every image.
	 */
	public static TextureParameters linerRepeat;
	public static TextureParameters nearestRepeat;

	static {
		nearestRepeat = new TextureParameters();
		nearestRepeat.textureMagFilter = GL10.GL_NEAREST;
		nearestRepeat.textureMinFilter = GL10.GL_NEAREST;
		nearestRepeat.textureWrapS = GL10.GL_REPEAT;
		nearestRepeat.textureWrapT = GL10.GL_REPEAT;
		linerRepeat = new TextureParameters();
		linerRepeat.textureMagFilter = GL10.GL_LINEAR;
		linerRepeat.textureMinFilter = GL10.GL_LINEAR;
		linerRepeat.textureWrapS = GL10.GL_REPEAT;
		linerRepeat.textureWrapT = GL10.GL_REPEAT;
	}

	/**
	 * Texture names indexed by image _index, with 0 left in deleted slots; it must have at least
	 * as many entries as there are images.
	 */
	protected int[] _gltextures;

	protected Resources _resource;

	protected int _imgcount;

	protected Texture[] _textures;
	protected int _texturecount;
	protected OpenGLImage[] _nativeImgs;

	public GLTextures(Resources res, int textureCount) {
		_resource = res;
		_gltextures = new int[textureCount];
	}

	public int getID() {
		return 0;
	}

	public Texture getGLTexture(int id) {
		// Only the low 16 bits select the texture; id 0x20005 reads slot 5.
		return _textures[id & 0xffff];
	}

	public Texture[] getGLTexture(int id, int count) {
		id = (id & 0xffff);
		if (id >= _texturecount) {
			return null;
		}
		// Clamps the range at the end: with 10 textures, id 8 and count 5 give len 2. An id at or
		// past the end returns null.
		int len = Math.min(_texturecount, id + count) - id;

		Texture[] ts = new Texture[len];
		System.arraycopy(_textures, id, ts, 0, len);
		return ts;
	}

	/**
	 * Same clamping, copying into ts at dstPos and returning how many were copied, or 0 when id is
	 * out of range.
	 */
	public int getGLTexture(int id, int count, Texture[] ts, int dstPos) {
		id = (id & 0xffff);
		if (id < _texturecount) {
			int len = Math.min(_texturecount, id + count) - id;
			System.arraycopy(_textures, id, ts, dstPos, len);
			return len;
		}
		return 0;
	}

	/**
	 * Takes a raw index, without the 16-bit mask.
	 */
	public Texture getGLTextureByIndex(int index) {
		if (index < _texturecount) {
			return _textures[index];
		}
		return null;
	}

	public void loadTexturesAll(Resources resource, GL10 gl)
			throws IOException {
		for (int i = 0; i < _imgcount; i++) {
			assureLoaded(gl, i);
		}
	}

	/**
	 * Must run before any lookup or load; no texture names are generated here.
	 */
	public void init(OpenGLImage[] imgs, Texture[] textures) {
		_nativeImgs = imgs;
		_textures = textures;
		_texturecount = textures.length;
		_imgcount = imgs.length;

		for (int i = 0; i < _texturecount; i++) {
			textures[i].setTextures(this);
		}

		for (int i = 0; i < _imgcount; i++) {
			imgs[i]._index = i;
		}
		initLoadingParameter(imgs);
	}

	public OpenGLImage[] getImgsForLoad() {
		return _nativeImgs;
	}

	public Texture[] getTexturesAll() {
		Texture[] ts = new Texture[_texturecount];
		System.arraycopy(_textures, 0, ts, 0, _texturecount);
		return ts;
	}

	public void bindTexture(Texture t, GL10 gl) {
		// Loads the texture's underlying image if needed, then binds the name stored for that
		// image.
		assureLoaded(gl, t._nativeRef);// Preload texture.
		gl.glBindTexture(GL10.GL_TEXTURE_2D,
				_gltextures[t._nativeRef._index]);
	}
	
	public void bindTexture(OpenGLImage img, GL10 gl) {
		assureLoaded(gl, img);// Preload texture.
		gl.glBindTexture(GL10.GL_TEXTURE_2D,
				_gltextures[img._index]);
	}

	protected void assureLoaded(GL10 gl, int imgsId) {
		assureLoaded(gl, _nativeImgs[imgsId]);
	}

	public void assureLoaded(GL10 gl, OpenGLImage glimg) {
		if (!glimg._loaded) {
			// Generates the name into the image's own slot before uploading into it.
			gl.glGenTextures(1, _gltextures, glimg._index);
			loadTexture(gl, glimg);
		}
	}
	
	protected void loadTexture(GL10 gl, OpenGLImage glimg) {
		Bitmap bitmap;
		try {
			AssetManager assetManager = _resource.getAssets();
			// A null bitmap still gets its name and parameters and is marked loaded, so it is not
			// retried; only an IOException leaves the image unloaded for the next assureLoaded.
			bitmap = glimg.perseBitmap(assetManager);
			if (debug) {
				System.err.println("GLTextures.loadTexture()-->" + glimg._path);
			}

			TextureParameters param = glimg._param;
			gl.glBindTexture(GL10.GL_TEXTURE_2D, _gltextures[glimg._index]);
			gl.glTexParameterx(GL10.GL_TEXTURE_2D,
					GL10.GL_TEXTURE_MIN_FILTER, param.textureMinFilter);
			gl.glTexParameterx(GL10.GL_TEXTURE_2D,
					GL10.GL_TEXTURE_MAG_FILTER, param.textureMagFilter);
			gl.glTexParameterx(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S,
					param.textureWrapS);
			gl.glTexParameterx(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T,
					param.textureWrapT);
			if (bitmap != null) {
				GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);
				// The bitmap is recycled right after upload, so perseBitmap must return a bitmap
				// that nothing else still uses.
				bitmap.recycle();
			}
			
			int error = gl.glGetError();
			
			if(error != GL10.GL_NO_ERROR){
				Log.e("assureLoaded.error", Integer.toString(error));
			}
			
			glimg._loaded = true;
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	
	/**
	 * tIndex is an image index, which matches its _gltextures slot because init numbers images in
	 * order. Offsets are pixels within level 0, and the bitmap is recycled afterwards, so the
	 * caller must not use it again.
	 */
	public void loadSubtexture(GL10 gl, int tIndex, Bitmap bitmap, int offsetx, int offsety){
		
		assureLoaded(gl, tIndex);
		
		gl.glBindTexture(GL10.GL_TEXTURE_2D, _gltextures[tIndex]);
		
		GLUtils.texSubImage2D(GL10.GL_TEXTURE_2D, 0 , offsetx, offsety, bitmap);
		
		int error = gl.glGetError();
		
		if(error != GL10.GL_NO_ERROR){
			Log.e("loadSubtexture.error", Integer.toString(error));
		}
		
		bitmap.recycle();
	}

	/**
	 * Expects width × height RGBA pixels of four bytes each; unlike the Bitmap variant, nothing is
	 * recycled here.
	 */
	public void loadSubtexture(GL10 gl, int tIndex, Buffer bitmapBuffer, int offsetx, int offsety, int width, int height){
		assureLoaded(gl, tIndex);
		
		gl.glBindTexture(GL10.GL_TEXTURE_2D, _gltextures[tIndex]);
		
		gl.glTexSubImage2D(GL10.GL_TEXTURE_2D, 0, offsetx, offsety, width, height, GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, bitmapBuffer);
		
		int error = gl.glGetError();
		
		if(error != GL10.GL_NO_ERROR){
			Log.e("loadSubtexture.error", Integer.toString(error));
		}
	}	
	
	
	
	/**
	 * A subclass may override this to assign other parameters, such as nearestRepeat.
	 */
	protected void initLoadingParameter(OpenGLImage[] imgs) {
		for (int i = 0; i < _imgcount; i++) {
			imgs[i]._param = linerRepeat;
		}
	}

	// Deletes the loaded textures in [start, end), grouped into contiguous runs.
	public void assureDelGLTextures(GL10 gl, int start, int end) {
		// Tracks the start of the current run of equal flags: flags T,T,F,T over [0,4) delete
		// [0,2) and then [3,4). start must be a valid image index.
		boolean tloaded = _nativeImgs[start]._loaded;
		int tstart = start;
		for (int i = start + 1; i < end; i++) {
			if (_nativeImgs[i]._loaded != tloaded) {
				if (tloaded) {
					delGLTextures(gl, tstart, i);
				}
				tloaded = _nativeImgs[i]._loaded;
				tstart = i;

			}
		}
		if (tloaded) {
			delGLTextures(gl, tstart, end);
		}
	}

	private void delGLTextures(GL10 gl, int start, int end) {
		// Deletes the run with one GL call, then zeroes the names and clears the flags so the
		// images upload again on next bind.
		gl.glDeleteTextures(end - start, _gltextures, start);
		Arrays.fill(_gltextures, start, end, 0);
		for (int i = start; i < end; i++) {
			if (debug) {
				System.err.println("GLTextures.delGLTextures()<--"
						+ _nativeImgs[i]._path);
			}
			_nativeImgs[i]._loaded = false;
		}
	}

	/**
	 * Mirror of assureDelGLTextures: generates names for, and uploads, every run of unloaded
	 * images in [start, end).
	 */
	public void assureLoadGLTextures(GL10 gl, int start, int end) {
		boolean tloaded = _nativeImgs[start]._loaded;
		int tstart = start;
		for (int i = start + 1; i < end; i++) {
			if (_nativeImgs[i]._loaded != tloaded) {
				if (!tloaded) {
					loadGLTextures(gl, tstart, i);
				}
				tloaded = _nativeImgs[i]._loaded;
				tstart = i;
			}
		}
		if (!tloaded) {
			loadGLTextures(gl, tstart, end);
		}
	}

	private void loadGLTextures(GL10 gl, int start, int end) {
		// One glGenTextures call fills the slots of the whole run before each image uploads into
		// its own slot.
		gl.glGenTextures(end - start, _gltextures, start);
		for (int i = start; i < end; i++) {
			loadTexture(gl, _nativeImgs[i]);
		}
	}

	/**
	 * Clears every loaded flag, then replaces all names with freshly generated ones; images upload
	 * on next use.
	 */
	public void genGLTextures(GL10 gl) {
		for (int i = 0; i < _imgcount; i++) {
			_nativeImgs[i]._loaded = false;
			if (debug) {
				System.err.println("GLTextures.genGLTextures():@ "
						+ _nativeImgs[i]._path);
			}
		}
		gl.glEnable(GL10.GL_TEXTURE_2D);
		gl.glDeleteTextures(_imgcount, _gltextures, 0);
		gl.glGenTextures(_imgcount, _gltextures, 0);
	}

	/**
	 * Deletes every name, zeroes the array and clears all flags.
	 */
	public void delGLTextures(GL10 gl) {
		gl.glDeleteTextures(_imgcount, _gltextures, 0);
		Arrays.fill(_gltextures, 0);

		for (int i = 0; i < _imgcount; i++) {
			_nativeImgs[i]._loaded = false;
			if (debug) {
				System.err.println("GLTextures.delGLTextures():X "
						+ _nativeImgs[i]._path);
			}
		}
	}

}
