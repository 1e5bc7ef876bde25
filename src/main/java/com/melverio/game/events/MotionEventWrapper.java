/*
 * Holds a MotionEvent together with a millisecond timestamp of when it was queued.
 */
package com.melverio.game.events;

import android.view.MotionEvent;

public class MotionEventWrapper {

	public MotionEvent event;
	public long eventTime;
	
}
