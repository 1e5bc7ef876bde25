package com.melverio.game.events;

import android.view.MotionEvent;

/**
 * Base touch handler; subclasses override onTouch, and lower priority values receive events first.
 */
public class TouchHandler {
	
	/**
	 * handler priority
	 */
	private int _priority;
	/**
	 * constructor with handler priority
	 * 
	 * @param priority handler priority
	 */
	public TouchHandler(int priority) {
		_priority = priority;
	}
	
	/**
	 * touch logic
	 * return true if stop dispatching this event, if return false then dispatching this event to the next 
	 */
	public boolean onTouch(MotionEvent event) {
		return false;
	}
	/**
	 * get priority
	 */
	public int getPriority(){
		return _priority;
	}
}
