package com.melverio.game.drawable.shapes;

import android.util.FloatMath;

import com.melverio.game.drawable.CommonDrawable;
import com.melverio.game.textures.Texture;
import com.melverio.game.textures.utils.FillBuffers;
import com.melverio.game.textures.utils.FillUtil;
import com.melverio.game.textures.utils.TextureUtil;
import com.melverio.game.textures.utils.TranslateMatrix;
import com.melverio.game.utils.ByteUtil;

import javax.microedition.khronos.opengles.GL10;

/**
 * circle item drawable.
 */
public class CircleFan extends CommonDrawable{
	
	/**
	 * usual the circle image muse divide to circle then draw.
	 * the 'part' is how many circlefan to make full 360 circle.
	 * The resolution of circlefan is decied by part. 
	 * @param texture {@link Texture}
	 * @param part
	 * @return
	 */
	public static CircleFan createFan(Texture texture, int part){
		// Centered on the texture and uses the smaller half-size as radius so the circle fits
		// inside it.
		float x = texture._width / 2;
		float y = texture._height / 2;
		return new CircleFan(texture, x, y, x < y? x:y, part);
	}
	
	/**
	 * usual the circle image muse divide to circle then draw.
	 * the 'part' is how many circlefan to make full 360 circle.
	 * The resolution of circlefan is decied by part.
	 * @param texture {@link Texture}
	 * @param radius
	 * @param part
	 * @return
	 */
	public static CircleFan createFan(Texture texture, float radius, int part){
		float x = texture._width / 2;
		float y = texture._height / 2;
		return new CircleFan(texture, x, y, radius, part);
	}
	
	/**
	 * constructor of do the most of things, inclueing create, bind buffer.
	 * @param texture {@link Texture}
	 * @param x the x position of the center of the texture(pic) part
	 * @param y the y position of the center of the texture(pic) part
	 * @param radius
	 * @param part the part of circle
	 */
	public CircleFan(Texture texture, float x, float y, float radius, int part){
		
		_texture = texture;
	    this._picx = x;
	    this._picy = y;
		this._radius = radius;
		
		this._width = _height = 2 * this._radius;
		this._centery = this._centerx = 0;
		this._pointcount = part + 2;
		
		this._verticesBytes = ByteUtil.byteBuffer(_pointcount * 12);
        this._textureBytes = ByteUtil.byteBuffer(_pointcount * 8);
        this._drawtype = GL10.GL_TRIANGLE_FAN;
		
		bind();
		
	}
	
	/**
	 * Builds positions and matching texture coordinates; vM moves the center to (radius, radius),
	 * tM maps it to (_picx, _picy) in the picture.
	 */
	private void bind(){
	    FillBuffers flocal = TextureUtil.getFillBuffer();
	    TranslateMatrix vM = flocal._simpleTm;
	    vM.identity();
	    vM.translatef(_radius, _radius, 0);
        
	    TranslateMatrix tM = flocal._simpleTm1;
	    tM.identity();
	    tM.translatef(_picx, _picy, 0);
        
	    int parts = this._pointcount - 2;
	    
	    float partr = 6.2831855F /parts;
        // Starts one step clockwise from the top (pi/2), since the top point is added explicitly
        // before the loop.
        float startR = 1.5707964F - partr;
        float tempR = startR;
		
		
	    // The top point plus parts-1 loop points give parts distinct rim points; the top is
	    // repeated at the end to close the fan.
	    int len = parts - 1;
		FillUtil.addPoint(0, 0, vM, tM, _texture, _verticesBytes, _textureBytes);
		FillUtil.addPoint(0, _radius, vM, tM, _texture, _verticesBytes, _textureBytes);
		for(int i = 0; i < len; i++){
            float x = FloatMath.cos(tempR) * _radius;
            float y = FloatMath.sin(tempR) * _radius;

            FillUtil.addPoint(x, y, vM, tM, _texture, _verticesBytes, _textureBytes);
            tempR -= partr;
		}
		// Closing point equals the first rim point so the last slice meets the first.
		FillUtil.addPoint(0, _radius, vM, tM, _texture, _verticesBytes, _textureBytes);
    
		_verticesBytes.position(0);
		_textureBytes.position(0);
		
	}
	
	
    /**
     * the radius of circle
     */
	private float _radius;
	
	private float _picx;
	private float _picy;
    
    public float getRadius(){
    	return this._radius;
    }
	
	
	
}
