/*
 * Flips a card after an optional start delay. Over the first half of the steps the background
 * narrows horizontally to nothing, then over the second half the foreground widens back.
 */
package com.melverio.game.app.ui.sprites;

import com.melverio.game.drawable.AbstractDrawable;

public class CardRollOverSprite extends Sprite {

	AbstractDrawable _bg;
	AbstractDrawable _fg;

	private long _startOffsetTime = 0;
	private long _startTime = 0;

	public void setBgAndFg(AbstractDrawable bg, AbstractDrawable fg) {
		_bg = bg;
		_fg = fg;
	}

	@Override
	public void setStartOffsetTime(long startOffsetTime) {
		_startOffsetTime = startOffsetTime;
	}

	@Override
	public void start() {
		_currentStep = 0;
		_time = System.currentTimeMillis();
		_oldTime = _time;
		_startTime = _time;
		_start = true;
		_started = true;
	}

	@Override
	public void update() {
		if (_start) {
			_time = System.currentTimeMillis();
			// Nothing advances until _startOffsetTime ms after start().
			if (_time  >= _startTime + _startOffsetTime) {
				if (_time - _oldTime >= _deltaTime) {
					this.updateTo(_currentStep);
					_currentStep++;
					_oldTime = _time;
					_start = _step > _currentStep;
				}
			}
		}
	}

	@Override
	protected void updateTo(int currentStep) {

		// The width factor follows a cosine. With _step 10, step 4 gives cos(0.4π)≈0.31 on the
		// background, step 5 gives cos(π/2)=0 on the foreground, and step 9 gives about 0.95.
		if (currentStep >= _step * 0.5f) {
			_fg.setScale((float) Math.cos((_step - currentStep) * Math.PI * 0.5f / (_step * 0.5f)) * _fg.getScaley(),_fg.getScaley());
			_fg._visiable = true;
			_bg._visiable = false;
		} else {
			if (currentStep < _step * 0.5f) {
				_bg.setScale((float) Math.cos(currentStep * Math.PI * 0.5f / (_step * 0.5f)) * _bg.getScaley(),_bg.getScaley());
				_fg._visiable = false;
				_bg._visiable = true;
			}
		}
	}
}
