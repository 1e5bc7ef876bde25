/*
 * Rotates a drawable linearly from a start angle to a target angle: from 0 to 90 over 10 steps,
 * step 3 gives 30 degrees.
 */
package com.melverio.game.app.ui.sprites;

import com.melverio.game.drawable.AbstractDrawable;

public class RotateSprite extends Sprite {

	@Override
	protected void updateTo(int currentStep) {
		_obj._degree = _startPoint + getPercent() * _offset;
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
		if (_obj != null)
			_startPoint = _obj._degree;
		// Until setOffset runs, the zero offset keeps updates at the captured angle.
		_offset = 0;
	}
}
