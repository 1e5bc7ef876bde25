/*
 * Wraps a single OpenGLImage as a Component whose six Texture entries all refer to that image, and
 * manages its GL upload. The constructor fills the fields and calls init(), which binds the
 * textures to this component, sizes the GL name and flag arrays and marks the component dirty. A
 * later load(GL10) counts which images flagged textures use and loads or deletes them in runs, and
 * loadTexture decodes each bitmap and uploads it under the image's GL name.
 */
package com.melverio.game.dindwqfsdzffwffwqsghjjhrew.ui.widget;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.opengl.GLUtils;
import android.util.Log;

import com.melverio.game.model.Component;
import com.melverio.game.model.ComponentManager;
import com.melverio.game.textures.OpenGLImage;
import com.melverio.game.textures.Texture;
import com.melverio.game.textures.TextureParameters;

import java.io.IOException;
import java.util.Arrays;

import javax.microedition.khronos.opengles.GL10;

public class DinosaurComponent extends Component {

	protected int _imgs_capacity;
	protected int _texture_capacity;
	
	public DinosaurComponent(Resources resource, ComponentManager compmgr, int id, OpenGLImage img){
		
		OpenGLImage[] imgs = new OpenGLImage[]{img};
		
		Texture[] textures = new Texture[6];
		
		textures[0] = new Texture(imgs[0], 354, 140);
		textures[1] = new Texture(imgs[0], 354, 140);
		textures[2] = new Texture(imgs[0], 354, 140);
		textures[3] = new Texture(imgs[0], 354, 140);
		textures[4] = new Texture(imgs[0], 354, 140);
		textures[5] = new Texture(imgs[0], 354, 140);
		
		_resource = resource;
		_texturecount = textures.length;
		_imgcount = imgs.length;
		
		_nativeImgs = imgs;
		_textures = textures;
		
		init();
		
		_id = id;
		_compmgr = compmgr;
		_status = 2;
		
	}
	
	public OpenGLImage getImg(){
		return _nativeImgs[0];
	}
	
	public void init(){
		
		// Skips re-initialisation when the arrays already match the current counts, so a second
		// call changes nothing.
		if(_gltextures.length == _texturecount && _textureflag.length == _imgcount){
			return;
		}
		
		init(_nativeImgs, _textures);
		
		int[]gltextures = new int[_texturecount];
		// Copies existing GL names into an array sized per texture rather than per image; every
		// texture is then flagged as in use.
		System.arraycopy(_gltextures, 0, gltextures, 0, _gltextures.length);
		_gltextures = gltextures;
		
		_textureflag = new int[_texturecount];
		Arrays.fill(_textureflag, 1);
		_refcount = new int[_texturecount];
		
		_imgs_capacity = _nativeImgs.length;
		_texture_capacity = _textures.length;
		_dirty = true;
		
	}
	
	@Override
	public Texture getGLTexture(int tid) {
		// Only the low 16 bits select the entry, so tid 0x50002 returns _textures[2]; the result
		// must fall within 0 to 5.
		return _textures[tid&0xffff];
	}

	@Override
	public void init(OpenGLImage[] imgs, Texture[] textures){
		for (int i = 0; i < _texturecount; i++) {
			textures[i].setTextures(this);
		}

		for (int i = 0; i < _imgcount; i++) {
			imgs[i]._index = i;
		}
		
		initLoadingParameter(imgs);
	}
	
	public void setTexture(Texture t, int index){
		if(t != null){
			t.setTextures(this);
		}
		_textures[index] = t;
	}

	
	@Override
	public void load(GL10 gl) {
		if (_dirty) {
			int start = 0;
			int imgref = 0;
			boolean load = false;
			boolean loadt = false;
			Arrays.fill(_refcount, 0);
			for (int i = 0; i < _texturecount; i++) {
				if (_textureflag[i] == 1) {

					_refcount[_textures[i]._nativeRef._index]++;
					imgref++;
				}
			}
			if(imgref > 0){
				load = _refcount[0] == 0 ? false : true;
				// Walks images in order and, at each switch between referenced and unreferenced,
				// loads or deletes the run [start, i); counts 2,0,0,3 give load 0..1 and delete
				// 1..3 here, then load 3..4 below. With one image the loop body never runs and
				// only the final branch acts.
				for (int i = 1; i < _imgcount; i++){
					loadt = _refcount[i] == 0 ? false : true;
					if(loadt != load){
						if(load){
							assureLoadGLTextures(gl, start, i);
						}else{
							assureDelGLTextures(gl, start, i);
						}
						load = loadt;
						start = i;
					}
				}
	
				if(load){
					assureLoadGLTextures(gl, start, _imgcount);
				}else{
					assureDelGLTextures(gl, start, _imgcount);
				}
			}
			
			// Cleared even when no texture was flagged, in which case nothing was loaded or
			// deleted.
			_dirty = false;
		}
	}
	
	@Override
	protected void loadTexture(GL10 gl, OpenGLImage glimg) {

		Bitmap bitmap;
		try {
			bitmap = glimg.perseBitmap(_resource.getAssets());
			if(debug){
				System.err.println("DinosaurComponent.loadTexture()-->"+glimg._path);
			}
			TextureParameters param = glimg._param;
			
			// The name must be bound before the glTexParameterx calls, since they act on the bound
			// texture; the bitmap is recycled once uploaded.
			gl.glBindTexture(GL10.GL_TEXTURE_2D, _gltextures[glimg._index]);
	
			gl.glTexParameterx(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, param.textureMinFilter);
			gl.glTexParameterx(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, param.textureMagFilter);
			gl.glTexParameterx(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S, param.textureWrapS);
			gl.glTexParameterx(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T, param.textureWrapT);

			if (bitmap != null) {
				GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);
				bitmap.recycle();
			}
			int err = gl.glGetError();
			if (err != GL10.GL_NO_ERROR) {
				Log.e("DinosaurComponent-assureLoaded.error", Integer.toString(err));
			}
			// Marked loaded even when the bitmap was null or a GL error was logged; an IOException
			// skips this and leaves the flag unchanged.
			glimg._loaded = true;
			
		} catch (IOException e) {
			e.printStackTrace();
		}
	
	}

}
