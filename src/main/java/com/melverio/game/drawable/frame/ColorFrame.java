/*
 * Draws an untextured four-vertex triangle strip with a colour per vertex. The constructors
 * allocate vertex and colour buffers, then setSize fills the vertices through the shared frame
 * filler. Each setColor overload writes RGBA floats into the colour buffer and rewinds it, so a
 * later call overwrites from the start. drawing turns texturing off and the colour array on for
 * the one draw, then switches them back.
 */
package com.melverio.game.drawable.frame;

import android.graphics.Color;

import com.melverio.game.drawable.CommonDrawable;
import com.melverio.game.textures.utils.FillBuffers;
import com.melverio.game.textures.utils.FrameFiller;
import com.melverio.game.textures.utils.TextureUtil;
import com.melverio.game.utils.ByteUtil;

import java.nio.ByteBuffer;

import javax.microedition.khronos.opengles.GL10;

public class ColorFrame extends CommonDrawable {

	protected ByteBuffer _colorBytes;

	public ColorFrame(float width, float height, float r, float g, float b, float a) {
		this(width, height);
		this.setColor(r,g,b,a);
	}
	
	public ColorFrame(float width, float height, int argb) {
		this(width, height);
		this.setColor(argb);
	}
    
    public ColorFrame(float width, float height) {		
    	// 48 bytes holds 4 vertices of 3 floats of 4 bytes, matching the size of 3 in
    	// glVertexPointer; 64 bytes holds 4 vertices of 4 colour floats.
    	_verticesBytes = ByteUtil.byteBuffer(48);
		_colorBytes = ByteUtil.byteBuffer(64);
		_drawtype = GL10.GL_TRIANGLE_STRIP;
		_pointcount = 4;
		setSize(width, height);;
	}
    
    public static ColorFrame createMask(float width, float height) {
        return new ColorFrame(width, height, Color.argb(0xff, 0xff, 0xff, 0xff));
    }
	
	public void setSize(float width, float height) {
		_width = width;
		_height = height;
		// The filler is shared through TextureUtil, so it is cleared before this quad's points are
		// added.
		FillBuffers fillbuffers = TextureUtil.getFillBuffer();
		FrameFiller filler = fillbuffers._fFiller;
		filler.clear();
		
		filler.addVectorPoints(0, 0, _width, _height);
		filler.appendStripV(_verticesBytes);
		
		// Rewound so that GL reads the vertices from the first one.
		_verticesBytes.position(0);
	}
	
	public void setColor(float r, float g, float b, float a) {
		// Writes the same colour four times, once per vertex.
		for(int i = 0; i < 4; i++) {
		    TextureUtil.appendColorPoint(_colorBytes, r, g, b, a);
		}
		_colorBytes.position(0);
	}
	
	public void setColor(int argb) {
		// Arithmetic shifts keep the sign bit, but masking with 0xFF drops it: 0x80FF0000 yields r
		// 255, g 0, b 0 and alpha 128.
		float b = argb & 0xFF;
		argb = argb>>8;
		float g = argb & 0xFF;
		argb = argb>>8;
		float r = argb & 0xFF;
		float a = (argb>>8) & 0xFF;
		setColor(r/255f, g/255f, b/255f, a/255f);
	}
    
    public void setColor(float[] colors) {
        // Eight floats are two RGBA colours, written twice in the order c0, c1, c0, c1; sixteen
        // floats give one colour per vertex. Any other length leaves the buffer unchanged.
        if (colors.length == 8) {
            for(int i = 0; i < 2; i++) {
                for (int j= 0, length = colors.length; j < length; j+=4) {
                    TextureUtil.appendColorPoint(_colorBytes, colors[j], colors[j+1], colors[j+2], colors[j+3]);
                }
            }            
            _colorBytes.position(0);
        } else if (colors.length == 16) {
            for (int j= 0, length = colors.length; j < length; j+=4) {
                TextureUtil.appendColorPoint(_colorBytes, colors[j], colors[j+1], colors[j+2], colors[j+3]);
            }            
            _colorBytes.position(0);
        }
    }
    
    public void setColor(int[] colors) {
        // Two packed colours are written twice in the order c0, c1, c0, c1, in the same way as the
        // eight-float overload.
        if (colors.length == 2) {
            for (int k = 0; k < 2; k++) {
                for (int i = 0; i < 2; i++) {
        	        int argb = colors[i];
        	        float b = argb & 0xFF;
        	        argb = argb>>8;
        	        float g = argb & 0xFF;
        	        argb = argb>>8;
        	        float r = argb & 0xFF;
        	        float a = (argb>>8) & 0xFF;
        	        TextureUtil.appendColorPoint(_colorBytes, r/255f, g/255f, b/255f, a/255f);
	            }
            }            
            _colorBytes.position(0);

        } else if (colors.length == 4) {
            // one packed argb int per vertex
            for (int i= 0, length = colors.length; i < length; i++) {
    	        int argb = colors[i];
    	        float b = argb & 0xFF;
    	        argb = argb>>8;
    	        float g = argb & 0xFF;
    	        argb = argb>>8;
    	        float r = argb & 0xFF;
    	        float a = (argb>>8) & 0xFF;
    	        TextureUtil.appendColorPoint(_colorBytes, r/255f, g/255f, b/255f, a/255f);
            }            
            _colorBytes.position(0);
        }
    }
	
	public void drawing(GL10 gl) {
		gl.glDisable(GL10.GL_TEXTURE_2D);
		gl.glEnableClientState(GL10.GL_COLOR_ARRAY); 
		
		gl.glPushMatrix();
		
		// Unscaled frames fold position and offset into one translate and ignore _z; scaled ones
		// translate by z and scale the offset too.
		if (_scalex == 1 && _scaley == 1)
        {
		    gl.glTranslatef(_x + _offsetx, _y + _offsety, 0);
        }
        else
        {
            gl.glTranslatef(_x, _y, _z);
            gl.glScalef(_scalex, _scaley, SCALEZ);
            gl.glTranslatef(_offsetx, _offsety, 0);
        }
		
		// Three floats per vertex and four per colour, tightly packed as the buffer sizes assume.
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, _verticesBytes);
		gl.glColorPointer(4, GL10.GL_FLOAT, 0, _colorBytes);
		gl.glDrawArrays(_drawtype, 0, _pointcount);
		
		gl.glPopMatrix();
		
		// Restores the state changed at the top, so drawables drawn next see texturing enabled and
		// the colour array disabled.
		gl.glDisableClientState(GL10.GL_COLOR_ARRAY);
		gl.glEnable(GL10.GL_TEXTURE_2D);
	}
}
