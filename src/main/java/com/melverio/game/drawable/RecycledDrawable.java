/*
 * Holds the placement state shared by pooled drawables: position, a local offset, size, scale,
 * rotation in degrees, alpha and a visibility flag. The alignment methods turn fractional anchors
 * into offsets by multiplying by width and height, so they only give the intended anchor once the
 * size is set. The point getters map a fractional point into scaled local coordinates and then
 * into absolute coordinates. save and load stream twelve floats in one fixed order, so each must
 * mirror the other exactly.
 */
package com.melverio.game.drawable;

import com.melverio.game.utils.ByteUtil;
import com.melverio.game.utils.MathUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.anddev.andengine.util.pool.PoolItem;

public abstract class RecycledDrawable extends PoolItem {

	/**
	 * Position is public and written directly as well as through setPosition.
	 */
	public float _x = 0;
	public float _y = 0;
	public float _z = 0;
	
	protected float _offsetx = 0;
	protected float _offsety = 0;
	protected float _width = 0;
	protected float _height = 0;
	
    protected float _scalex = 1;
    protected float _scaley = 1;
    /**
     * SCALEZ is the z factor that the drawing code passes to glScalef; _scalez is only carried
     * through save and load.
     */
    public static final float SCALEZ = 1;
    protected float _scalez = 1;
	
	/**
	 * Stored in degrees; getGeoRadians converts it for math that needs radians.
	 */
	public float _degree = 0;   
	public float _alpha = 1;
	
	public boolean _visiable = true;
	
	public float getGeoRadians() {
		return MathUtil.toRadians(_degree);
	}
	
	public void setScale(float scale) {
		 this._scalex = this._scaley = scale;
	}
	
	public void setScale(float scalex, float scaley) {
	    _scalex = scalex;
	    _scaley = scaley;
	}
	
	/**
     * @param offsetx [-0.5, 0.5]
     * @param offsety
     */
    public void aline(float offsetx, float offsety) {
        // The offset is a fraction of the size: width 100 with offsetx -0.5 gives _offsetx -50, so
        // the position marks the horizontal middle.
        _offsetx = _width * offsetx;
        _offsety = _height * offsety;
    }
    
    public void aline(float paramx, float paramy, float absx, float absy) {
        // The anchor is subtracted and then shifted by an absolute amount: absx 10, paramx 0.5 and
        // width 100 give 10 - 50 = -40.
        _offsetx = absx - _width * paramx;
        _offsety = absy - _height * paramy;
    }
    
    public void alineCenter() {
        aline(-0.5f, -0.5f);
    }
    
    public float getPointX(float px) {
        // Scale applies to offset plus point, and rotation is ignored: offset -50, width 100, px
        // 0.5 and scale 2 give 2 * (-50 + 50) = 0.
        return _scalex * (_offsetx + _width * px);
    }
    
    public float getPointAbsX(float px) {
       // Adds the position to the scaled local point; rotation is still not applied.
       return _x + getPointX(px);
    }
    
    public float getPointY(float py) {
        return _scaley * (_offsety + _height * py);
    } 
    
    public float getPointAbsY(float py) {
        return _y + getPointY(py);
    }
    
    public void alineCorner() {
        // A zero offset places the drawable's origin exactly at its position.
        aline(0, 0);
    }
    
	public void setPosition(float x, float y){
		_x = x;
		_y = y;
	}

	public void setPosition(float x, float y, float z){
		_x = x;
		_y = y;
		_z = z;
	}
	
	/**
	 * Sets raw offsets directly, with no scaling by width or height.
	 */
	public void setOffset(float offsetx, float offsety){
		this._offsetx = offsetx;
		this._offsety = offsety;
	}

	public float getOffsety() {
		return _offsety;
	}

	public void setOffsety(float offsety) {
		this._offsety = offsety;
	}

	public float getOffsetx() {
		return _offsetx;
	}

	public void setOffsetx(float offsetx) {
		this._offsetx = offsetx;
	}

	public float getWidth() {
		return _width;
	}

	public float getHeight() {
		return _height;
	}
	
	public float getDegree() {
		return _degree;
	}

	public void setDegree(float degree) {
		this._degree = degree;
	}
	
	/**
	 * Order is x, y, z, alpha, degree, width, height, offsets, then scales; _visiable is not
	 * written.
	 */
	public void save(OutputStream os) throws IOException {
		ByteUtil.writeFloat(os, this._x);
		ByteUtil.writeFloat(os, this._y);
		ByteUtil.writeFloat(os, this._z);
		ByteUtil.writeFloat(os, this._alpha);
		ByteUtil.writeFloat(os, this._degree);
		ByteUtil.writeFloat(os, this._width);
		ByteUtil.writeFloat(os, this._height);
		ByteUtil.writeFloat(os, this._offsetx);
		ByteUtil.writeFloat(os, this._offsety);
		ByteUtil.writeFloat(os, this._scalex);
		ByteUtil.writeFloat(os, this._scaley);
		ByteUtil.writeFloat(os, this._scalez);
	}
	
	/**
	 * Reads in the same order save writes, so any field added to one must be added to the other at
	 * the same place.
	 */
	public void load(InputStream is) throws IOException {
		this._x = ByteUtil.readFloat(is);
		this._y = ByteUtil.readFloat(is);
		this._z = ByteUtil.readFloat(is);
		this._alpha = ByteUtil.readFloat(is);
		this._degree = ByteUtil.readFloat(is);
		this._width = ByteUtil.readFloat(is);
		this._height = ByteUtil.readFloat(is);
		this._offsetx = ByteUtil.readFloat(is);
		this._offsety = ByteUtil.readFloat(is);
		this._scalex = ByteUtil.readFloat(is);
		this._scaley = ByteUtil.readFloat(is);
		this._scalez = ByteUtil.readFloat(is);
	}
}
