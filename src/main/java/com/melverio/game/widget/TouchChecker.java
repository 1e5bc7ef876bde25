/*
 * Turns touch events into clicks on an array of buttons. A down records the index of the first
 * button under the touch, and an up or cancel over that same index calls the button's onClick and
 * then the ClickListener. Every event updates each button's in-area or out-of-area state, and a
 * release clears them all with leaveAll. buttonClicked and updateButtonStat are protected, so the
 * checkers built by the factory methods can replace them.
 */
package com.melverio.game.widget;

import android.view.MotionEvent;

import com.melverio.game.ui.AbstractButton;

import java.util.ArrayList;
import java.util.List;

public class TouchChecker {
	public static interface TouchFilter{
		/**
		 * you can filter touch in this function
		 */
		boolean isTouched(float x, float y, AbstractButton button);
	}
	
	public static interface ClickListener {
		void buttonClick(AbstractButton bt);
	}
	
	protected AbstractButton[] _buttons;
	protected int _downbutton;
	protected ClickListener _listener;

	public TouchChecker(AbstractButton button, ClickListener listener) {
		this(new AbstractButton[] { button }, listener);
	}

	public TouchChecker(AbstractButton[] bts, ClickListener listener) {
		_buttons = bts;
		_listener = listener;
	}

	/**
	 * Copies length buttons from start into a new array, so later changes to bts are not seen.
	 */
	public TouchChecker(AbstractButton[] bts, int start, int length,
			ClickListener listener) {
		AbstractButton[] btarr = new AbstractButton[length];
		System.arraycopy(bts, start, btarr, 0, length);
		_buttons = btarr;
		_listener = listener;
	}
	
	/**
	 * using around and touch position checking
	 */
	public static TouchChecker createLocateChecker(AbstractButton[] buttons, ClickListener listener){
		return new LocateTouchChecker(buttons, listener);
	}
	
	public static TouchChecker createFilterChecker(ArrayList<AbstractButton> buttons, ClickListener listener, TouchFilter filter){
		return new FilterTouchChecker(buttons, listener, filter);
	}

	/**
	 * No buttons or listener are set; set can fill them from another checker.
	 */
	public static TouchChecker getEmptyChecker() {
		return new TouchChecker();
	}

	private TouchChecker() {
	}

	public TouchChecker(List<AbstractButton> temp, ClickListener listener) {
		_buttons = new AbstractButton[temp.size()];
		temp.toArray(_buttons);

		_listener = listener;
	}

	protected void buttonClicked(AbstractButton bt) {
		_listener.buttonClick(bt);
	}

	public boolean onTouch(float x, float y, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Returns true only when the press landed on a button.
			_downbutton = updateButtonStat(x, y);
			return _downbutton == -1 ? false : true;
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP: {
			int clickBt = updateButtonStat(x, y);
			// A click needs the release over the same button as the press; -1, meaning no button,
			// never clicks.
			if (clickBt == _downbutton && clickBt != -1) {

				_buttons[clickBt].onClick();
				buttonClicked(_buttons[clickBt]);
				leaveAll();
				return true;
			}

			leaveAll();
			return false;

		}
		case MotionEvent.ACTION_MOVE:
			
			int touched = updateButtonStat(x, y);
			
			// True while over any button after a press that hit one, not necessarily the same
			// button.
			return (touched != -1 && _downbutton != -1);
		}

		return false;
	}

	protected void leaveAll() {
		int len = _buttons.length;
		for (int i = 0; i < len; i++) {
			if (_buttons[i] != null) {
				_buttons[i].leaveArea();
			}
		}
	}

	/**
	 * if touched, return touched buttonid, else return -1
	 */
	protected int updateButtonStat(float x, float y) {

		// Each non-null button is marked in or out of the area, but only the lowest touched index
		// is returned.
		int clickBt = -1;
		AbstractButton bt;
		int len = _buttons.length;
		for (int i = 0; i < len; i++) {
			bt = _buttons[i];
			if (bt == null) {
				continue;
			}
			if (bt.isTouched(x, y)) {
				if (clickBt == -1) {
					clickBt = i;
				}
				bt.inArea();
			} else {
				bt.outOfArea();
			}
		}

		return clickBt;
	}

	/**
	 * Shares the other checker's array and state rather than copying them.
	 */
	public void set(TouchChecker checker) {
		_buttons = checker._buttons;
		_downbutton = checker._downbutton;
		_listener = checker._listener;
	}

	public ClickListener getTouchListener() {
		return _listener;
	}

	public void setTouchListener(ClickListener listener) {
		this._listener = listener;
	}

}
