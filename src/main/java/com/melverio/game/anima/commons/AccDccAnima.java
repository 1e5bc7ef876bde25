/*
 * Moves an offset out to -_maxoffset under constant acceleration and back under constant
 * deceleration, as a state machine. hide starts the outward run and show starts the return, while
 * update steps only those two states and leaves NORMAL and HIDDEN_FINISH idle.
 */
package com.melverio.game.anima.commons;

import android.util.FloatMath;

public class AccDccAnima {
	
	public static final int STATUS_NORMAL = 0;
	public static final int STATUS_HIDDEN = 1;
	public static final int STATUS_HIDDEN_FINISH = 2;
	public static final int STATUS_SHOW = 3;
	public int _state = STATUS_NORMAL;
	
	protected float _initspeed;
	protected float _acc;

	protected float _maxoffset;

	protected float _speed;
	protected float _offset;
	
	public AccDccAnima(float acc, float maxoffset, float initspeed) {
		this._acc = acc;
		this._maxoffset = maxoffset;
		this._initspeed = initspeed;
	}
	
	public void update(final float stride) {
		switch (_state) {
		case STATUS_HIDDEN:
			updateHidden(stride);
			break;
		case STATUS_SHOW:
			updateShow(stride);
			break;
		}
	}
	
	public float getOffset(){
		return _offset;
	}

	protected void updateShow(final float stride) {
		float nspe = _speed - _acc * stride;
		// Position advances by the average of the old and new speed over the step, which is exact
		// for constant acceleration.
		float noff = _offset + (_speed + nspe) * 0.5f * stride;
		_speed = nspe;
		// The return ends when speed drops to _initspeed or the offset reaches 0, and the offset
		// snaps to 0.
		if (_speed <= _initspeed || noff >= 0) {
			noff = 0;
			_state = STATUS_NORMAL;
		}
		_offset = noff;
	}
	
	protected void updateHidden(final float stride){
		float nspe = _speed - _acc * stride;
		float noff = _offset + (_speed + nspe) * 0.5f * stride;
		_speed = nspe;
		if (noff <= -_maxoffset) {
			// This speed falls to exactly _initspeed after decelerating by _acc over _maxoffset.
			// With acc 2, max 4 and init 1 it is sqrt(17), about 4.12.
			_speed = FloatMath.sqrt(2 * _acc * _maxoffset + _initspeed * _initspeed);
			noff = -_maxoffset;
			_state = STATUS_HIDDEN_FINISH;
		}
		_offset = noff;
	}
	
	public boolean avaiable() {
		return _state == STATUS_NORMAL;
	}

	public void hide(){
		_speed = -_initspeed;
		_offset = 0;
		_state = STATUS_HIDDEN;
	}
	
	public void show(){
		_offset = -_maxoffset;
		_speed = FloatMath.sqrt(2 * _acc * _maxoffset + _initspeed * _initspeed);
		_state = STATUS_SHOW;
	}

	public boolean isHidden() {
		return _state == STATUS_HIDDEN_FINISH;
	}
	
	public boolean isShow(){
		return _state == STATUS_NORMAL;
	}
	
}
