/*
 * Base for timed, step-based animations. start records the time and resets the step. Once the
 * start delay has passed, each update after _deltaTime ms calls updateTo with the current step and
 * then advances it. A run makes _step calls, for steps 0 to _step-1.
 */
package com.melverio.game.app.ui.sprites;

import com.melverio.game.drawable.AbstractDrawable;

public abstract class Sprite {

	protected long _oldTime;
	protected long _time;
	/**
	 * Stays true after a run ends until resetStarted is called.
	 */
	protected boolean _started = false;
	protected float _stopPoint = 1f;
	protected float _startPoint = 1f;
	protected float _offset;
	protected int _step;
	protected boolean _start = false;
	protected int _currentStep;
	protected int _deltaTime = 20;
	protected AbstractDrawable _obj;
	/** Time to wait before start */
	private long _startOffsetTime = 0;
	/** Time at which the sprite was started */
	private long _startTime = 0;

	public Sprite() {
		_step = 10;
	}

	public Sprite(AbstractDrawable obj) {
		this();
		_obj = obj;
	}

	public void setObj(AbstractDrawable obj) {
		_obj = obj;
	}

	public void setOffset(float start, float target) {
		_startPoint = start;
		_stopPoint = target;
		_offset = _stopPoint - _startPoint;
	}

	public void resetStarted() {
		_started = false;
	}

	public boolean isStarted() {
		return _started;
	}

	/**
	 * Swaps the endpoints, so the next run plays in the opposite direction.
	 */
	public void reverse() {
		float tmp = _startPoint;
		_startPoint = _stopPoint;
		_stopPoint = tmp;
		_offset = _stopPoint - _startPoint;
	}

	public void stop() {
		_start = false;
	}

	public boolean isStart() {
		return _start;
	}

	public void setStep(int steps) {
		_step = steps;
	}

	public void setDeltaTime(int deltaTime) {
		_deltaTime = deltaTime;
	}

	public void setTotalTime(int totalTime) {
		// Uses integer division by the current _step, so call setStep first: 500 ms over 10 steps
		// gives 50 ms.
		_deltaTime = totalTime / _step;
	}

	public void setStartOffsetTime(long time) {
		_startOffsetTime = time;
	}

	public void start() {
		_time = _oldTime = _startTime =  System.currentTimeMillis();
		_currentStep = 0;
		_start = true;
		_started = true;
	}

	public void update() {
		if (_start) {
			_time = System.currentTimeMillis();
			if (_time >= _startTime + _startOffsetTime) {
				if (_time - _oldTime >= _deltaTime && _time >= _oldTime) {
					updateTo(_currentStep);
					_currentStep++;
					_oldTime = _time;
					_start = _step > _currentStep;
				} else {
					// If the clock went backwards, the timers are re-based to now instead of
					// waiting.
					if (_time < _oldTime || _time < _startTime) {
						_time = _oldTime = _startTime =  System.currentTimeMillis();
					}
				}
			}
		}
	}

	protected abstract void updateTo(int currentStep);

	public int getCurrentStep() {
		return _currentStep;
	}

	protected float getPercent() {
		// Gives 0 on the first call and 1 on the last; _step must be at least 2 for a finite
		// value.
		return (float) _currentStep / (_step - 1);
	}
}
