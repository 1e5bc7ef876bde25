/*
 * Hit-tests buttons nested inside drawable parents by converting the touch point into each
 * button's parent space before asking the button.
 */
package com.melverio.game.widget;

import com.melverio.game.cache.FixArray;
import com.melverio.game.drawable.AbstractDrawable;
import com.melverio.game.ui.AbstractButton;

public class LocateTouchChecker extends TouchChecker {

	private FixArray<AbstractDrawable> _trace;
	
	public LocateTouchChecker(AbstractButton[] buttons, ClickListener listener) {
		super(buttons, listener);
		// A path buffer reused for every button and every call, cleared per button.
		_trace = new FixArray<AbstractDrawable>(new AbstractDrawable[8]);
	}

	@Override
	protected int updateButtonStat(float x, float y) {
		int clickBt = -1;
		int len = _buttons.length;
		for(int i = 0; i < len; i++){
			AbstractButton bt = _buttons[i];
			AbstractDrawable parent = bt;
			//build the path;
			_trace.clear();
			while(true){
				parent = parent.getParent();
				if(parent == null){
					break;
				}
				_trace.add(parent);
			}
			boolean touch = false;
			if(_trace.size() != 0){
				float rx = x, ry = y;
				// Ancestors are collected nearest first, so walking from the last index back
				// applies the outermost parent's conversion first.
				for(int index = _trace.size() - 1; index > -1; index--){
					rx = _trace.get(index).toLocalX(rx);
					ry = _trace.get(index).toLocalY(ry);
				}
				touch = bt.isTouched(rx, ry);
			}
			else{
				touch = bt.isTouched(x, y);
			}
			// The first touched index is returned, but every button's area state is still updated.
			if(touch){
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
