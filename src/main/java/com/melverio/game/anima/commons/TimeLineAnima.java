/*
 * Tracks only the elapsed fraction: updateTo records it and apply does nothing, so callers poll
 * getPercent to drive their own effects.
 */
package com.melverio.game.anima.commons;

import com.melverio.game.anima.Anima;
import com.melverio.game.drawable.AbstractDrawable;

public class TimeLineAnima extends Anima{

	protected float _percent;
	
	public TimeLineAnima(float lasting) {
		_lasting = lasting;
	}


	public void updateTo(float percent){
		_percent = percent;
	}
	
	public void apply(AbstractDrawable target){
		
	}
	
	public float getPercent(){
		return _percent;
	}
	
	@Override
	public void reset() {
		super.reset();
		_percent = 0;
	}
}
