/*
 * Fades one drawable and an array of drawables to the same interpolated alpha. It calls start
 * again whenever the sequence completes, so the fade repeats until stopped.
 */
package com.melverio.game.app.ui.sprites;

import com.melverio.game.drawable.AbstractDrawable;

public class NewSprite extends AlphaSprite {

	@Override
	public void update() {
		_time = System.currentTimeMillis();
		if (_start && _time - _oldTime >= _deltaTime) {
			updateTo(_currentStep);
			++_currentStep;
			_oldTime = _time;
			_start = _step > _currentStep;
			if (!_start)
				start();
		}
	}

	@Override
	public void updateTo(int currentStep) {
		if(_obj != null)
			_obj._alpha = _startPoint + getPercent() * _offset;

		if (_objs != null) {
			for (int i = 0; i < _objs.length; i++) {
				if (_objs[i] != null) {
					_objs[i]._alpha = _startPoint + getPercent() * _offset;
				} else {
					// A null entry ends the loop, and later entries are left untouched.
					break;
				}
			}
		}
	}

	/**
	 * Stored as given, so changes to the caller's array show on the next tick.
	 */
	AbstractDrawable[] _objs;

	public void setObjs(AbstractDrawable[] objs) {
		_objs = objs;
	}
}
