/*
 * Hit-tests buttons through a supplied TouchFilter rather than through the buttons' own checks.
 */
package com.melverio.game.widget;

import com.melverio.game.ui.AbstractButton;

import java.util.List;

public class FilterTouchChecker extends TouchChecker {

	private TouchFilter _callback;
	
	public FilterTouchChecker(List<AbstractButton> buttons, ClickListener listener, TouchFilter callback) {
		super(buttons, listener);
		_callback = callback;
	}
	
	/**
	 * Every button the filter accepts is marked in area and every other button out of area; the
	 * first accepted index in array order is returned, or -1 if none.
	 */
	@Override
	protected int updateButtonStat(float x, float y) {
		int clickBt = -1;
		int len = _buttons.length;
		for(int i = 0; i < len; i++){
			AbstractButton bt = _buttons[i];
			if(_callback.isTouched(x, y, bt)){
				if(clickBt == -1){
					clickBt = i;
				}
				bt.inArea();
			}
			else{
				bt.outOfArea();
			}
		}
		return clickBt;
	}

}
