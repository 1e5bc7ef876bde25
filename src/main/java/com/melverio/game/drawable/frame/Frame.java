/*
 * Draws a textured quad as a four-vertex triangle strip. init allocates the vertex and
 * texture-coordinate buffers, and the constructors take the size from the texture. The bind
 * overloads feed the texture bounds and a transform to the shared frame filler, which writes both
 * buffers. Overloads without a transform reset the shared simple matrix to identity first, because
 * other callers reuse it.
 */
package com.melverio.game.drawable.frame;

import com.melverio.game.drawable.CommonDrawable;
import com.melverio.game.textures.Texture;
import com.melverio.game.textures.utils.FillBuffers;
import com.melverio.game.textures.utils.FrameFiller;
import com.melverio.game.textures.utils.ITransform;
import com.melverio.game.textures.utils.TextureUtil;
import com.melverio.game.textures.utils.TranslateMatrix;
import com.melverio.game.utils.ByteUtil;

import javax.microedition.khronos.opengles.GL10;

public class Frame extends CommonDrawable {
	
	protected void init() {
		_verticesBytes = ByteUtil.byteBuffer(48);		
		// 32 bytes holds 4 vertices of 2 texture-coordinate floats of 4 bytes.
		_textureBytes = ByteUtil.byteBuffer(32);
		_drawtype = GL10.GL_TRIANGLE_STRIP;
		_pointcount = 4;
	}

	public Frame(){
		// Buffers are allocated but not filled; a texture must be set and bound before drawing.
		init();
	}
	
	public Frame(Texture texture) {
		init();
		_texture = texture;
		_width = texture._width;
		_height = texture._height;
		bind(_texture.getMinX(), _texture.getMinY(), 
				 _texture.getMaxX(), _texture.getMaxY());
	}
	
	public Frame(Texture texture, ITransform tm) {
		init();
		_texture = texture;
		_width = texture._width;
		_height = texture._height;
		// The caller's transform is applied to the quad's points in place of the identity.
		bindVisiable(tm);
	}
    
    protected void bindVisiable() {
        FillBuffers buffers = TextureUtil.getFillBuffer();
        TranslateMatrix tm = buffers._simpleTm;
        // The shared matrix may still hold a transform from its last user, so it is reset to
        // identity before use.
        tm.identity();
        bind(_texture.getMinX(), _texture.getMinY(), 
                _texture.getMaxX(), _texture.getMaxY(), tm);
    }
    
    public void resetTexture(Texture t) {
        _texture = t;
        _width = t._width;
        _height = t._height;
        
        FillBuffers buffers = TextureUtil.getFillBuffer();
        TranslateMatrix tm = buffers._simpleTm;
        tm.identity();
        bind(_texture.getMinX(), _texture.getMinY(), 
                _texture.getMaxX(), _texture.getMaxY(), tm);
        
        // Reapplies the stored alignment fractions against the new size: alinex -0.5 with a new
        // width of 64 gives an offset of -32.
        aline(_alinex, _aliney);
    }
	
	protected void bindVisiable(ITransform tm) {
		 bind(_texture.getMinX(), _texture.getMinY(), 
				  _texture.getMaxX(), _texture.getMaxY(), tm);
	}
	
	protected void bind(float minx, float miny, 
						float maxx, float maxy) {
        FillBuffers buffers = TextureUtil.getFillBuffer();
		TranslateMatrix tm = buffers._simpleTm;
		tm.identity();
		bind(minx, miny, maxx, maxy, tm);
	}
	
	protected void bind(float minx, float miny, 
			float maxx, float maxy, ITransform trans) {
		FillBuffers buffers = TextureUtil.getFillBuffer();
        FrameFiller filler = buffers._fFiller;
		// Cleared first so that only this quad's points are appended; both buffers are rewound
		// afterwards so that GL reads them from the start.
		filler.clear();
		filler.addPoints(minx, miny, maxx, maxy, trans, _texture);
		filler.appendStrip(_verticesBytes, _textureBytes);
		_verticesBytes.position(0);
		_textureBytes.position(0);
	}
}
