package com.melverio.game.anima.commons;

import android.util.FloatMath;

/**
 * Offset equals sin of the value interpolated from _start to _end, times _param plus _base.
 */
public class SinAnima extends LinerAnima{
	
	protected float _base;
	protected float _param;
	protected float _offset;
	
	public SinAnima(float start, float end, float base, float param, float lasting) {
		super(start, end, lasting);
		_base = base;
		_param = param;
		_offset = FloatMath.sin(_start) * _param + _base;
	}

	public void updateTo(float percent){
		_offset = FloatMath.sin(_start + (_end - _start) * percent) * _param + _base;
	}
	
}
