/*
 * Pools MotionEventWrapper objects in a static stack: get pops a spare one or makes a new one, and
 * free pushes one back for reuse.
 */
package com.melverio.game.events;

import java.util.Stack;

public class MotionEventWrapperFactory {

	public static Stack<MotionEventWrapper> _eventWrappers = new Stack<MotionEventWrapper>();

	public static MotionEventWrapper get() {
		if (!_eventWrappers.empty()) {
			return _eventWrappers.pop();
		} else {
			return new MotionEventWrapper();
		}
	}

	public static void free(MotionEventWrapper wrapper) {
		_eventWrappers.push(wrapper);
	}

}
