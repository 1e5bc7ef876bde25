/*
 * Moves one or two drawables together along a signed offset in equal steps, optionally scaling
 * both from 1 toward a target. setOffset resets the sprite to ten steps at 20 ms. setStep,
 * setTargetScale and setDeltaTime adjust those values, and start arms the timer.
 */
package com.melverio.game.app.ui.sprites;

import com.melverio.game.drawable.AbstractDrawable;

public class LinearAndScaleSprite {
	
	private long _oldTime;
	private long _time;
	private float _scale = 1.0f;
	private float _currentScale = 1.0f;
	private boolean _start = false;
	private boolean _needScale = false;
	private int _signX = 1;
	private int _signY = 1;
	private float _step;
	private float _offsetX;
	private float _offsetY;
	private float _percent = 0.1f;
	private AbstractDrawable _obj;
	private AbstractDrawable _obj_2;
	private int _deltaTime = 20;

	public LinearAndScaleSprite() {
		this(null);
	}

	public LinearAndScaleSprite(AbstractDrawable obj) {
		this(obj,null);
	}
	
	public LinearAndScaleSprite(AbstractDrawable obj,AbstractDrawable obj2){
		_obj = obj;
		_obj_2 = obj2;
		_step = _offsetX = _offsetY = 0f;
	}
	
	
	public void setObj(AbstractDrawable obj,AbstractDrawable obj2) {
		_obj = obj;
		_obj_2 = obj2;
	}

	public void setOffset(float offx, float offy) {
		if (offx < 0)
			_signX = -1;
		else
			_signX = 1;
		// This overwrites any earlier setStep and setDeltaTime, so call those after this.
		_step = 10.0f;
		_percent = 1.0f/_step;
		_deltaTime = 20;
		_offsetX = _signX * offx;
		if (offy < 0)
			_signY = -1;
		else
			_signY = 1;
		_offsetY = _signY * offy;
	}

	public void start() {
		_time = _oldTime = System.currentTimeMillis();
		// _step is not restored here, so without setOffset or setStep before each run, a finished
		// sprite moves one step and stops.
		_start = true;
	}
	
	public boolean isStart(){
		return _start;
	}
	
	public void setStep(int steps){
		_step = steps;
		_percent = 1.0f/_step;
	}
	
	/**
	 * @param need try to control the operation whether or not scale the obj while translate
	 */
	public void setIsNeedScale(boolean need){
		_needScale = need;
	}
	
	/**
	 * @param targetScale the expected scale till the sprite stop  
	 */
	public void setTargetScale(float targetScale){
		_scale = targetScale;
		// Restarts the scale ramp at 1, so the target is reached after exactly _step ticks.
		_currentScale = 1;
	}

	/**
	 * @param deltaTime the interval between the updating.
	 */
	public void setDeltaTime(int deltaTime) {
		_deltaTime = deltaTime;
	}
	
	public void update() {
		_time = System.currentTimeMillis();
		if (_start && _time - _oldTime >= _deltaTime) {
			_obj._x += _offsetX * _percent *_signX;
			_obj._y += _offsetY * _percent *_signY;
			// Adds an equal share per tick: a target of 2 over 10 steps adds 0.1 each time and
			// ends at 2.0.
			_currentScale += _percent * (_scale - 1.0f);
			if(_needScale)
				_obj.setScale(_currentScale);
			// The second drawable gets the same move and scale as the first.
			if(_obj_2 != null){
				_obj_2._x += _offsetX * _percent *_signX;
				_obj_2._y += _offsetY * _percent *_signY;
				if(_needScale)
					_obj_2.setScale(_currentScale);
			}
			_step -= 1;
			_oldTime = _time;
			_start = _step > 0.0f;
		}
	}
	
}
