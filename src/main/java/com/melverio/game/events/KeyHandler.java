/*
 * The default handlers ignore every key and pass it on; an override returns true to consume the
 * event. The priority is fixed at construction and only read through getPriority.
 */
package com.melverio.game.events;

import android.view.KeyEvent;

/**
 * Base key handler; subclasses override onKeyDown or onKeyUp, and lower priority values receive
 * events first.
 */
public class KeyHandler {

	/**
	 * handler priority
	 */
	private int _priority;

	/**
	 * constructor with handler priority
	 * 
	 * @param priority handler priority
	 */
	public KeyHandler(int priority) {
		_priority = priority;
	}

	/**
	 * return true to stop dispatching this event, false to pass it to the next handler
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return false;
	}

	/**
	 * return true to stop dispatching this event, false to pass it to the next handler
	 */
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		return false;
	}

	/**
	 * get priority
	 */
	public int getPriority() {
		return _priority;
	}
}
