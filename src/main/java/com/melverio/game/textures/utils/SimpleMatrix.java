/*
 * Holds a 2D transform as a translation, a rotation angle in degrees and a per-axis scale, applied
 * to a point as scale, then rotate, then add (_x, _y). translate, rotate, scale and multip change
 * the fields in place. The multiplyMV methods map packed x,y pairs forward, and reverseMultiplyMV,
 * reverse and getReverse undo the mapping. The _identity flag lets the mapping methods copy or
 * skip work; translate, rotate and scale clear it when given a non-zero argument, and only
 * identity() and set() can set it back to true.
 */
package com.melverio.game.textures.utils;

import android.util.FloatMath;

import com.melverio.game.utils.MathUtil;

/**
 * translate-rotate-scale order;    => [T][R][S] * v
 * 
 *
 */
public class SimpleMatrix implements ITransform {
	
	public float _x;
	public float _y;
	public float _degree;
	public float _scalex;
	public float _scaley;
	
	public boolean _identity;
	
	public SimpleMatrix(){
		identity();
	}
	
	public void identity(){
		_scalex = 1;
		_scaley = 1;
		_degree = 0;
		_x = 0;
		_y =0;
		_identity = true;
	}
	
	/**
	 * Moves the origin by (tx, ty) measured in the current scaled, rotated axes. For example, at
	 * 90 degrees with scale (2, 1), translate(1, 0) gives sx = 2, sy = 0, cos ≈ 0 and sin = 1, so
	 * _y grows by 2 and _x stays the same.
	 */
	public void translate(float tx, float ty){
		if(tx!=0 || ty!=0){
			float rad = MathUtil.toRadians(_degree);
			float cos = FloatMath.cos(rad);
			float sin = FloatMath.sin(rad);
			
			float sx = tx * _scalex;
			float sy = ty * _scaley;
			_x += sx * cos - sy* sin;
			_y += sx * sin + sy* cos;
			
			_identity = false;
		}
	}
	
	public void rotate(float degree){
		if(degree!=0){
			this._degree += degree;
			_identity = false;
		}
	}
	
	/**
	 * New factors multiply onto the current ones, so scale(2, 2) twice gives 4; the call is
	 * skipped only when both factors are zero.
	 */
	public void scale(float sx, float sy){
		if(sx!=0 || sy!=0){
			_scalex *= sx;
			_scaley *= sy;
			_identity = false;
		}
	}
	
	/**
	 * dstv = M * srcv;
	 * length must be 2*N
	 */
	@Override
	public void multiplyMV(float[] resvec, int resbegin, float[] vec, int begin, int length) {
		// Pairs are read from vec and written to resvec, so length counts floats; with _identity
		// set this is a plain copy of length floats.
		if(_identity){
			System.arraycopy(vec, begin, resvec, resbegin, length);
		}else{
			float rad = MathUtil.toRadians(_degree);
			float cos = FloatMath.cos(rad);
			float sin = FloatMath.sin(rad);
			float sx;
			float sy;
			for (int i = 0; i < length; i+=2) {
				sx = vec[begin + i]* _scalex;
				sy = vec[begin + i + 1]* _scaley;
				resvec[resbegin] = _x + (sx * cos - sy * sin);
				resvec[resbegin+1] = _y + (sx * sin + sy * cos);
				resbegin += 2;
			}
		}
	}
	
	/**
	 * v = M * v;
	 * length must be 2*N
	 */
	@Override
	public void multiplyMV(float[] vec, int begin, int length) {
		// Works in place: each pair is read into sx and sy before its slots are overwritten, and
		// nothing happens while _identity is set.
		if(!_identity){
			float rad = MathUtil.toRadians(_degree);
			float cos = FloatMath.cos(rad);
			float sin = FloatMath.sin(rad);
			float sx;
			float sy;
			for (int i = 0; i < length; i+=2) {
				sx = vec[begin]* _scalex;
				sy = vec[begin + 1]* _scaley;
				vec[begin] = _x + (sx * cos - sy * sin);
				vec[begin + 1] = _y + (sx * sin + sy * cos);
				begin += 2;
			}
		}
	}
	
	/**
	 * Inverts the forward mapping: subtract the translation, rotate by the negated angle, then
	 * divide by each scale, so a zero scale gives infinite or NaN results. For example, with _x =
	 * 10, angle 0 and scale 2, x = 14 maps back to (14 - 10) / 2 = 2.
	 */
	public void reverseMultiplyMV(float[] resvec, int resbegin, float[] vec, int begin, int length){
		if(_identity){
			System.arraycopy(vec, begin, resvec, resbegin, length);
		}else{
			float rad = -MathUtil.toRadians(_degree);
			float cos = FloatMath.cos(rad);
			float sin = FloatMath.sin(rad);
			float tx;
			float ty;
			for (int i = 0; i < length; i+=2){
				tx = vec[begin + i]- _x;
				ty = vec[begin + i + 1] - _y;
				resvec[resbegin] = (tx * cos - ty* sin)/_scalex;
				resvec[resbegin+1] = (tx * sin + ty* cos)/_scaley;
				resbegin += 2;
			}
		}
	}


	public void set(SimpleMatrix matrix) {
		_scalex = matrix._scalex;
		_scaley = matrix._scaley;
		_degree = matrix._degree;
		_x = matrix._x;
		_y = matrix._y;
		_identity = matrix._identity;
	}


	/**
	 * Negates the angle, takes reciprocal scales, then pushes the old translation through the new
	 * rotation and scale and negates it. The angle must change before cos and sin are taken, and
	 * tx keeps the old _x because _x is overwritten before _y is computed.
	 */
	public void reverse() {
		if(!_identity){
			_degree = -_degree;
			_scalex = 1/ _scalex;
			_scaley =1/ _scaley;
			float rad = MathUtil.toRadians(_degree);
			float cos = FloatMath.cos(rad);
			float sin = FloatMath.sin(rad);
			float tx = _x;
			_x = -(tx * cos - _y * sin) * _scalex;
			_y = -(tx * sin + _y * cos) * _scaley;
		}
	}
	
	/**
	 * Writes the same result as reverse() into the given matrix and leaves this one unchanged.
	 */
	public void getReverse(SimpleMatrix matrix){
		if(_identity){
			matrix.identity();
		}else{
			matrix._scalex = 1/ _scalex;
			matrix._scaley =1/ _scaley;
			matrix._degree = -_degree;
			
			float rad = MathUtil.toRadians(matrix._degree);
			float cos = FloatMath.cos(rad);
			float sin = FloatMath.sin(rad);
			matrix._x = -(_x * cos - _y * sin) * matrix._scalex;
			matrix._y = -(_x * sin + _y * cos) * matrix._scaley;
			matrix._identity = false;
		}
	}


	/**
	 * Composes so that other is applied first: other's translation is scaled and rotated by this
	 * matrix and added to _x and _y, then the scales multiply and the angles add. For example,
	 * this at 90 degrees with scale (1, 1) and other translation (3, 0) adds (0, 3).
	 */
	public void multip(SimpleMatrix other) {
		if(!other._identity){
			if(_identity){
				set(other);
			}else{
				float rad = MathUtil.toRadians(_degree);
				float cos = FloatMath.cos(rad);
				float sin = FloatMath.sin(rad);
				
				float sx = _scalex*other._x;
				float sy = _scaley*other._y;
				_x += sx * cos - sy* sin;
				_y += sx * sin + sy* cos;
				
				_scalex *= other._scalex;
				_scaley *= other._scaley;
				
				_degree += other._degree;
			}
		}
		
		
	}
	
	@Override
	public String toString(){
		return "{x:"+_x+", y:"+_y+", degree:"+_degree+", scalex:"+_scalex+", scaley:"+_scaley+"}";
	}
	

}
