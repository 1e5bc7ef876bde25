/*
 * Interpolates a float linearly from _start to _end by the fraction it receives. apply leaves
 * drawables untouched, so callers read getValue; start 10 and end 20 at 0.3 give 13.
 */
package com.melverio.game.anima.commons;

import com.melverio.game.anima.Anima;
import com.melverio.game.drawable.AbstractDrawable;

public class LinerAnima extends Anima{
	
	protected float _end;
	protected float _start;
	protected float _value;

	public LinerAnima(float start, float end, float lasting) {
		super(lasting);
		_start = start;
		_value = start;
		_end = end;
	}

	public void updateTo(float percent){
		_value = _start + (_end - _start) * percent;
	}
	
	public void apply(AbstractDrawable target){
		
	}

	public float getValue(){
		return _value;
	}

	private void init(float start, float end, float lasting) {
		_start = start;
		_end = end;
		_lasting = lasting;
	}
	
	private void init(float start, float end) {
		_start = start;
		_end = end;
	}
	
	public void reset(){
		super.reset();
		_value = _start;
	}

	/**
	 * These overloads retarget the endpoints, and optionally the lasting, then rewind the clock
	 * and the value to the new start.
	 */
	public void reset(float start, float end) {
		init(start, end);
		reset();
	}
	
	public void reset(float start, float end, float lasting) {
		init(start, end, lasting);
		reset();
	}
}
