/*
 * Moves a drawable by a signed offset, one tenth per tick, while ramping an alpha counter. The
 * drawable only becomes visible once that counter passes the separator point. setOffset fixes
 * direction, distance and tick interval, start arms the timer, and each later update applies one
 * tenth until _step runs out.
 */
package com.melverio.game.app.ui.sprites;

import com.melverio.game.drawable.AbstractDrawable;

public class LinearAndAlphaSprite {
	private long _oldTime;
	private long _time;
	private AbstractDrawable _obj;
	private boolean _isstart = false;
	private int _signX = 1;
	private int _signY = 1;
	private int _sign = 1;
	private boolean _started = false;
	private float _step;
	private float _offsetX;
	private float _offsetY;
	private float _percent = 0.1f;
	private float _alpha = 0f;
	private float _seperator_point = 0.6f;
	private float _delta_Time = 20;
	private float _speed = 20.0f;
	
	public LinearAndAlphaSprite(AbstractDrawable obj){
		_obj = obj;
		_alpha = 0f;
		_step = _offsetX = _offsetY = 0f;
	}
	
	public void setOffset(float offx, float offy) {
		if (offx < 0)
			_signX = -1;
		else
			_signX = 1;
		_step = 1.0f;
		_offsetX = _signX * offx;
		if (offy < 0)
			_signY = -1;
		else
			_signY = 1;
		_offsetY = _signY * offy;
		//calc the delta time.
		float deltaxT = _offsetX * _percent / _speed;
		float deltayT = _offsetY * _percent / _speed;
		_delta_Time = deltaxT > deltayT ? deltaxT : deltayT;
	}
	
	public float getDeltaT(){
		return _delta_Time;
	}
	
	public void start() {
		_time = _oldTime = System.currentTimeMillis();
		_isstart = true;
		// Equal x and y signs make alpha rise, and mixed signs make it fall.
		_sign = _signX * _signY;
		if (!_started) {
			_started = true;
		}
	}

	public void stop() {
		_isstart = false;
	}

	public boolean isStart() {
		return _isstart;
	}

	public boolean isStarted() {
		return _started;
	}

	public void resetStarted() {
		_started = false;
	}
	
	public void setSeperatorPoint(float point){
		_seperator_point = point;
	}
	
	public void setSpeed(float speed){
		_speed = speed;
	}

	public void update() {
		_time = System.currentTimeMillis();
		if (_isstart && _time - _oldTime >= _delta_Time) {
			_obj._x += _offsetX * _percent *_signX;
			_obj._y += _offsetY * _percent *_signY;	
			// _alpha is never reset, so a repeated run continues from the value the previous run
			// left.
			_alpha += _sign * _percent;
			_obj._alpha = _alpha > _seperator_point ? getScaleAlpha() : 0f;
			_step -= _percent;
			_oldTime = _time;
			// _step drops by 0.1 from 1.0, so a run lasts about ten ticks.
			_isstart = _step > 0.0f;
		}
	}
	
	private float getScaleAlpha(){
		float scale = 0f;
		// Maps the part above the separator onto 0..1. With a separator of 0.6, alpha 0.8 gives
		// 0.5.
		scale = (_alpha - _seperator_point)/(1.0f - _seperator_point);
		return scale > 1.0f ? 1.0f : scale;
	}
}
