/*
 * Spins a drawable without end. Each tick sets the angle 45 degrees further below _stopPoint and
 * wraps back after _step positions, so only stop ends it.
 */
package com.melverio.game.app.ui.sprites;

import com.melverio.game.drawable.AbstractDrawable;

public class LoadingRotateSprites extends Sprite {

	@Override
	protected void updateTo(int currentStep) {
		//loading rotate
		_obj._degree = _stopPoint - (currentStep * ROTATE_DEGREE);
	}
	
	@Override
	public void setOffset(float startDegree, float targetDegree) {
		super.setOffset(startDegree, targetDegree);
		if (_obj != null)
			_obj._degree = _startPoint;
	}
	
	@Override
	public void setObj(AbstractDrawable obj) {
		super.setObj(obj);
		if (_obj != null){
			_startPoint = _obj._degree;
		}
		_offset = 0;
	}
	
	@Override
	public void update() {
		_time = System.currentTimeMillis();
		if (_start && _time - _oldTime >= _deltaTime) {
			updateTo(_currentStep);
			// Overrides the base update, so the start offset delay is not applied.
			_currentStep++;
			_oldTime = _time;
			if (_step <= _currentStep)
				_currentStep = 0;
		}
	}
	
	private final int ROTATE_DEGREE = 45;
}
