/*
 * Base timed animation: update adds each stride to _current and passes the fraction
 * _current/_lasting to updateTo, so lasting 2 and stride 0.5 give 0.25.
 */
package com.melverio.game.anima;

public abstract class Anima implements IAnima{
	
	protected float _lasting;
	protected float _current;
	protected boolean _finish = false;
	
	public Anima() {

	}
	public Anima(float lasting) {
		_lasting = lasting;
	}

	public boolean isFinish() {
		return _finish;
	}
	
	public float getLasting(){
		return _lasting;
	}
	
	public void reset(){
   		_current = 0;
   		_finish = false;
	}
	public float getProgress(){
		return _current / _lasting;
	}
	
	public void update(float stride) {
   		if (!isFinish()) {
   			_current += stride;
   			// On overshoot it passes exactly 1 so the subclass lands on its end state, and _finish
   			// blocks further updates until reset.
   			if (_current >= _lasting) {
   				_finish = true;
   				updateTo(1);
   			}else{
   				updateTo(_current / _lasting);
   			}
   		}
	}
}
