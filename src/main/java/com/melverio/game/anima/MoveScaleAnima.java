/*
 * Shifts a target drawable from a vertical offset to (_x, _y) at constant speed, scaling it from
 * mins toward maxs on the way. startMoving swaps in the target and primes the run.
 */
package com.melverio.game.anima;

import com.melverio.game.drawable.AbstractDrawable;
import com.melverio.game.drawable.frame.Frame;
import com.melverio.game.model.ISprite;

import javax.microedition.khronos.opengles.GL10;

public class MoveScaleAnima extends AbstractDrawable implements ISprite{
	
	private AbstractDrawable _target;
	private float _speed;
	private float _mins;
	private float _maxs;
	private float _targetOffset;
	private boolean _finish;
	private float _scaleparam;
	
	public MoveScaleAnima(AbstractDrawable target) {
		_mins = _maxs = 1;
		this._target = target;
	}
	

	public void startMoving(Frame _bonusFrame, float start, float speed, float mins, float maxs) {
		_target = _bonusFrame;
		this._targetOffset = start;
		this._speed = speed;
		this._finish = false;
		
		_target.setPosition(_x, _y + _targetOffset);
		_target.setScale(mins);

		_mins = mins;
		_maxs = maxs;
		// Scale is maxs minus offset times this factor, which gives mins at the start offset. With
		// start -100, mins 0.5 and maxs 1 the factor is -0.005, so offset -50 scales to 0.75.
		_scaleparam = (_maxs - _mins) / _targetOffset;
	}

	public void update(final float stride) {
		if (!_finish) {
			_targetOffset += _speed * stride;
			if (_targetOffset > 0) {
				_targetOffset = 0;
				_target._alpha = 1;
				_target.setPosition(_x, _y);
				_finish = true;
				return;
			}
			_target.setPosition(_x, _y + _targetOffset);
			_target.setScale(_maxs - _targetOffset * _scaleparam);
		}
	}

	public boolean isFinish(){
		return _finish;
	}

	public void drawing(GL10 gl) {

	}
}
