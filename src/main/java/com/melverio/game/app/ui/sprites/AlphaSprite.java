/*
 * Fades a drawable's alpha from a start value by an offset, scaled each update by getPercent().
 */
package com.melverio.game.app.ui.sprites;

import com.melverio.game.drawable.AbstractDrawable;

public class AlphaSprite extends Sprite{
	@Override
	public void updateTo(int currentStep) {
		_obj._alpha = _startPoint + getPercent() * _offset;
	}

	@Override
	public void setOffset(float startAlpha , float targetAlpha){
		super.setOffset(startAlpha, targetAlpha);
		if(_obj!=null){
			_obj._alpha = _startPoint;
		}
	}
	@Override
	public void setObj(AbstractDrawable obj) {
		super.setObj(obj);
		// Attaching takes the current alpha as the start with zero offset, so updates hold it
		// still until setOffset is called.
		_startPoint = _obj._alpha;
		_offset = 0;
	}
	
}
