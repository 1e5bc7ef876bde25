/*
 * Keeps a growable registry of images and textures and uploads each image to OpenGL as a grayscale
 * copy, lightened toward white by a blend factor kept per image. The constructor seeds 19 images
 * and 19 textures, sets every factor to 1 and calls init(). init() points each texture at this
 * component, numbers the images and sizes the GL name, flag and reference-count arrays.
 * getTextureId adds textures and images at run time, reusing an image or texture already
 * registered under the same path and size. loadTexture runs getGrayBitmap on each decoded asset
 * before uploading it to the GL name at that image's index.
 */
package com.melverio.game.dindwqfsdzffwffwqsghjjhrew.ui.widget;

import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.opengl.GLUtils;
import android.util.Log;

import com.melverio.game.model.Component;
import com.melverio.game.model.ComponentManager;
import com.melverio.game.textures.OpenGLImage;
import com.melverio.game.textures.PlistTexture;
import com.melverio.game.textures.Texture;
import com.melverio.game.textures.TextureParameters;

import java.io.IOException;
import java.util.Arrays;

import javax.microedition.khronos.opengles.GL10;

public class GrayComponent extends Component{

	/**
	 * Allocated lengths of _nativeImgs/_img_alpha and of _textures. _imgcount and _texturecount
	 * say how many slots are used, and the ensure methods grow the arrays by 8 when a count
	 * reaches its capacity.
	 */
	protected int _imgs_capacity;
	protected int _texture_capacity;
	
	/**
	 * Blend factor per image, indexed like _nativeImgs. A factor of 1 keeps the channel values,
	 * and lower values move each channel toward white before graying. It grows in step with
	 * _nativeImgs.
	 */
	private float[] _img_alpha;
	
	public GrayComponent(Resources resource, ComponentManager compmgr, int id,
			OpenGLImage[] imgs, Texture[] textures){
		// Eighteen 128x128 icon images at indexes 0 to 17 and one 128x512 sheet at index 18;
		// init() turns each array position into that image's _index.
		OpenGLImage[] nativeImgs = {
		        new OpenGLImage("images/dinosaur_icon/dinosaur_01.png", 128f, 128f), //0
				new OpenGLImage("images/dinosaur_icon/dinosaur_02.png", 128f, 128f), //1
				new OpenGLImage("images/dinosaur_icon/dinosaur_03.png", 128f, 128f), //2
				new OpenGLImage("images/dinosaur_icon/dinosaur_04.png", 128f, 128f), //3
				new OpenGLImage("images/dinosaur_icon/dinosaur_05.png", 128f, 128f), //4
				new OpenGLImage("images/dinosaur_icon/dinosaur_06.png", 128f, 128f), //5
				new OpenGLImage("images/dinosaur_icon/dinosaur_07.png", 128f, 128f), //6
				new OpenGLImage("images/dinosaur_icon/dinosaur_08.png", 128f, 128f), //7
				new OpenGLImage("images/dinosaur_icon/dinosaur_09.png", 128f, 128f), //8
				new OpenGLImage("images/dinosaur_icon/dinosaur_10.png", 128f, 128f), //9
				new OpenGLImage("images/dinosaur_icon/dinosaur_11.png", 128f, 128f), //10
				new OpenGLImage("images/dinosaur_icon/dinosaur_12.png", 128f, 128f), //11
				new OpenGLImage("images/dinosaur_icon/dinosaur_13.png", 128f, 128f), //12
				new OpenGLImage("images/dinosaur_icon/dinosaur_14.png", 128f, 128f), //13
				new OpenGLImage("images/dinosaur_icon/dinosaur_15.png", 128f, 128f), //14
				new OpenGLImage("images/dinosaur_icon/dinosaur_16.png", 128f, 128f), //15
				new OpenGLImage("images/dinosaur_icon/dinosaur_17.png", 128f, 128f), //16
				new OpenGLImage("images/dinosaur_icon/dinosaur_18.png", 128f, 128f), //17
		        new OpenGLImage("images/plist/task_descrip_main.png", 128, 512f) // 18
		};
		// Texture i wraps image i, so each of the 19 textures has its own image; the last one is a
		// PlistTexture over the sheet image.
		Texture[] textures1 = {
		        new Texture(nativeImgs[0], 73f, 73f),
		        new Texture(nativeImgs[1], 73f ,73f),
		        new Texture(nativeImgs[2], 73f ,73f),
		        new Texture(nativeImgs[3], 73f ,73f),
                new Texture(nativeImgs[4], 73f ,73f),
                new Texture(nativeImgs[5], 73f ,73f),
                new Texture(nativeImgs[6], 73f ,73f),
                new Texture(nativeImgs[7], 73f ,73f),
                new Texture(nativeImgs[8], 73f ,73f),
                new Texture(nativeImgs[9], 73f ,73f),
                new Texture(nativeImgs[10], 73f ,73f),
                new Texture(nativeImgs[11], 73f ,73f),
                new Texture(nativeImgs[12], 73f ,73f),
                new Texture(nativeImgs[13], 73f ,73f),
                new Texture(nativeImgs[14], 73f ,73f),
                new Texture(nativeImgs[15], 73f ,73f),
                new Texture(nativeImgs[16], 73f ,73f),
                new Texture(nativeImgs[17], 73f ,73f),
                //add one Texture
                new PlistTexture(nativeImgs[18], 1, 303f, 70f, 46f, 0,
                        1, 70f, 45f)
		};
		_resource = resource;
        _texturecount = textures1.length;
        _imgcount = nativeImgs.length;
        _nativeImgs = nativeImgs;
        _textures = textures1;
        // Filled before init() so every seeded image starts at factor 1; loadTexture reads this
        // array by image index.
        _img_alpha = new float[_imgcount];
        Arrays.fill(_img_alpha, 1f);
        // Must run after the counts and arrays above are set, because init() compares the counts
        // with the GL arrays and passes _nativeImgs and _textures on.
        init();
        _id = id;
        _compmgr = compmgr;
        _status = 2;
	}
	
	public void init() {
		// Runs the setup only when the GL name array no longer matches the texture count or the
		// flag array no longer matches the image count. Repeated calls with unchanged counts do
		// nothing, while a call after getTextureId has added entries sizes the arrays again.
		if (_gltextures.length != _texturecount || _textureflag.length != _imgcount) {
			
			init(_nativeImgs, _textures);
			int[] gltextures = new int[_texturecount];
			// Copies the old GL names into the front of the new array; the added slots start at 0.
			System.arraycopy(_gltextures, 0, gltextures, 0, _gltextures.length);
			_gltextures = gltextures;
			// Flags and reference counts are rebuilt from scratch, sized by the texture count, so
			// earlier values are not kept; every flag starts at 1.
			_textureflag = new int[_texturecount];
			Arrays.fill(_textureflag, 1);
			_refcount = new int[_texturecount];
			
			// Capacities restart at the current array lengths, which ensureImgCapacity and
			// ensureTextureCapacity compare against the counts.
			_imgs_capacity = _nativeImgs.length;
			_texture_capacity = _textures.length;
			
			_dirty = true;
		}
	}
	
	@Override
	public Texture getGLTexture(int tid) {
		// Only the low 16 bits of the id select the texture; for example 0x00020005 returns
		// _textures[5].
		return _textures[tid&0xffff];
	}
	
	@Override
	public void init(OpenGLImage[] imgs, Texture[] textures) {
		// Points every used texture back at this component and gives every image its array
		// position as _index. loadTexture uses that index to pick the GL name and the blend
		// factor.
		for (int i = 0; i < _texturecount; i++) {
			textures[i].setTextures(this);
		}
		for (int i = 0; i < _imgcount; i++) {
			imgs[i]._index = i;
		}
		initLoadingParameter(imgs);
	}
	
	/**
	 * Registers the texture (and its image) if needed.
	 * @return index of the texture
	 */
	public int getTextureId(Texture t,float alpha){
		// Three cases are handled. A known path with a new width and height adds only a texture. A
		// known path, width and height returns the existing index. An unknown path adds both an
		// image and a texture. Matching is by path string and size, not by object identity.
		if (hasImg(t._nativeRef)) {
			if (!hasTexture(t)) {
	            ensureTextureCapacity();
	            // The copy is bound to the stored image found by path, not to the caller's image,
	            // so textures with the same path share one image and thus one GL name and blend
	            // factor.
	            _textures[_texturecount] = t.copy(_nativeImgs[getImg(t._nativeRef)]);
	            _textures[_texturecount].setTextures(this);
	            // Sets the factor of the image the copy refers to, replacing the factor used by
	            // every texture already on that image.
	            _img_alpha[_textures[_texturecount]._nativeRef._index] = alpha;
	            return _texturecount++;
	        } else {
	        	// Uses the same match rule as hasTexture, and the first texture whose path, height
	        	// and width match wins.
	        	for (int i = 0; i < _texturecount; i++) {
					if(_textures[i]._nativeRef._path.equals(t._nativeRef._path)
							&& _textures[i]._height == t._height
							&& _textures[i]._width == t._width){
						return i;
					}
				}
	        	return 0;
	        }
		}else{
			ensureImgCapacity();
            ensureTextureCapacity();
            // The new image is built from the caller's path and sizes instead of reusing the
            // caller's object, and the texture copy is bound to it.
            _nativeImgs[_imgcount] = new OpenGLImage(t._nativeRef._path, t._nativeRef._imgwidth,
            		t._nativeRef._imgheight);
            _textures[_texturecount] = t.copy(_nativeImgs[_imgcount]);
            _textures[_texturecount].setTextures(this);
            _img_alpha[_imgcount] = alpha;
            _imgcount++;
            // Returns the index before the post-increment: with 19 textures the new one gets 19
            // and the count becomes 20.
            return _texturecount++;
		}
	}

	public boolean hasImg(OpenGLImage img) {
        for (int i = 0; i < _imgcount; i++) {
            // Linear search by path string only; the image sizes play no part.
            if (_nativeImgs[i]._path.equals(img._path)) {
                return true;
            }
        }
        return false;
    }
	
private int getImg(OpenGLImage img) {
        
        for (int i = 0; i < _imgcount; i++) {
            if (_nativeImgs[i]._path.equals(img._path)) {
                return i;
            }
        }
        return -1;
    }
	
	public boolean hasTexture(Texture t) {
        for (int i = 0; i < _texturecount; i++) {
            if (_textures[i]._nativeRef._path.equals(t._nativeRef._path) 
            		&& _textures[i]._height == t._height
            		&& _textures[i]._width == t._width) {
                return true;
            }
        }
        return false;
    }
	
	/**
	 * Grows by a fixed 8 slots once full: with capacity 19 and 19 textures, the array becomes 27
	 * long.
	 */
	protected void ensureTextureCapacity(){
    	if (_texturecount == _texture_capacity) {
    		Texture[] textures = new Texture[_texture_capacity + 8];
    		System.arraycopy(_textures, 0, textures, 0, _texture_capacity);
    		_texture_capacity += 8;
    		_textures = textures;
		}
    }
	protected void ensureImgCapacity(){
    		// Images and blend factors grow together, so an image index is valid in both arrays.
    		if (_imgcount == _imgs_capacity) {
    		OpenGLImage[] nativeImgs = new OpenGLImage[_imgs_capacity + 8];
    		System.arraycopy(_nativeImgs, 0, nativeImgs, 0, _imgs_capacity);
    		
    		float[] img_alpha = new float[_imgs_capacity + 8];
    		System.arraycopy(_img_alpha, 0, img_alpha, 0, _imgs_capacity);
    		
    		_imgs_capacity += 8;
    		_nativeImgs = nativeImgs;
    		_img_alpha = img_alpha;
    	}
    }
	
    @Override
    protected void loadTexture(GL10 gl, OpenGLImage glimg) {
		try {
			AssetManager am = _resource.getAssets();
			// Decodes the image from the app's assets through the AssetManager.
			Bitmap bitmap = glimg.perseBitmap(am);
			if (debug)
            System.err.println("GLTextures.loadTexture()-->"+glimg._path);
			// getGrayBitmap recycles the decoded bitmap and returns a new one, so only the
			// returned reference is used from here on.
			bitmap = getGrayBitmap(bitmap, _img_alpha[glimg._index]);
			TextureParameters param = glimg._param;
            // The GL name is taken at the image index, so each image, not each texture, owns one
            // GL texture. The filter and wrap settings come from that image's own parameters.
            gl.glBindTexture(GL10.GL_TEXTURE_2D, _gltextures[glimg._index]);
			gl.glTexParameterx(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER,
					param.textureMinFilter);
			gl.glTexParameterx(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER,
                    param.textureMagFilter);
            gl.glTexParameterx(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S,
                    param.textureWrapS);
            gl.glTexParameterx(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T,
                    param.textureWrapT);
            if(bitmap != null){
            	GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);
            	bitmap.recycle();
            }
			// GL errors are only logged; the image is still marked loaded.
			int err = gl.glGetError();
			if (err != 0) {
				Log.e("assureLoaded.error", Integer.toString(err));
			}
			glimg._loaded = true;
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
    
    /**
     * Returns a new ARGB_8888 grayscale copy and recycles the input bitmap. Each channel c becomes
     * 256 - (256 - c) * alpha, then grey = 0.299 R + 0.587 G + 0.114 B, truncated. Each pixel
     * keeps its own alpha.
     */
    public Bitmap getGrayBitmap(Bitmap bitmap,float alpha){
    	Bitmap bmp = bitmap;
    	int width=bmp.getWidth();
        int height=bmp.getHeight();
        
        int[] pixels = new int[width * height];
        int[] nPixels = new int[width * height];
        bmp.getPixels(pixels, 0, width, 0, 0, width, height);
        // The pixels were already copied out, so the input bitmap can be freed before the loop.
        bmp.recycle();
        int grey;
        int pixelAlpha;
    	// For r=200, g=100, b=50, alpha 1 gives 59.8 + 58.7 + 5.7, which truncates to 124. Alpha
    	// 0.5 first lifts the channels to 228, 178 and 153, which gives 190.
    	for (int i = width*height-1; i >=0; i--) { 
    		nPixels[i] = pixels[i];
    		float blueLevel = 256 - (256- Color.blue(pixels[i]))*alpha;
        	int blue = (int)blueLevel;
        	
    		float greenLevel = 256 - (256 - Color.green(pixels[i]))*alpha;
        	int green = (int)greenLevel;
    		
    			float redLevel =	256 - (256 - Color.red(pixels[i]))*alpha;
    			int red = (int)redLevel;
    			pixelAlpha = Color.alpha(pixels[i]);
    			grey = (int)((float)red*0.299f + (float)green*0.587f + (float)blue*0.114f); 
    						
    			nPixels[i] = Color.argb(pixelAlpha, grey, grey, grey);
    	}
    	bmp = Bitmap.createBitmap(nPixels, width, height, Bitmap.Config.ARGB_8888); 
    	return bmp; 
    }

}
