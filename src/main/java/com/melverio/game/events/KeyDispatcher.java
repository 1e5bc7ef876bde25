package com.melverio.game.events;

import android.util.Log;
import android.view.KeyEvent;

import com.melverio.game.util.collections.ConcNodeCachingLinkedQueue;

import java.util.ArrayList;

/**
 * Singleton that queues key events from the input thread and hands them to handlers in priority
 * order when handleKeyEvent runs.
 */
public class KeyDispatcher {
	
	// the single instance of this class
	private static KeyDispatcher _instance = new KeyDispatcher();
	private Object _lock = new Object();

	private final ConcNodeCachingLinkedQueue<KeyEvent> _eventQueue = new ConcNodeCachingLinkedQueue<KeyEvent>();
	private boolean _dispatchEvents = true;
	
	// the list of registered key handler this class dispatch key events to
	private ArrayList<KeyHandler> _keyHandlers = new ArrayList<KeyHandler>();
	
	public static KeyDispatcher getInstance() {
		return _instance;
	}

	/**
	 * Returns whether the key events are to be dispatched 
	 * 
	 * @return true if the events are to be dispatched and false if not
	 */
	public boolean getDispatchEvents() {
		return _dispatchEvents;
	}
	
	public void setDispatchEvents(boolean dispatchEvents) {
		_dispatchEvents = dispatchEvents;	
	}
	
	public void addHandler(KeyHandler keyHandler){
		if (keyHandler != null)
			synchronized (_lock) {
				addHandler(_keyHandlers, keyHandler);	
			}
	}
	
	private void addHandler(ArrayList array, KeyHandler keyHandler){
		// A handler already present is not added a second time.
		if (!array.contains(keyHandler)) {
			int pos = 0;
			for (int i = 0, size = array.size(); i < size; i++) {
				KeyHandler kh = (KeyHandler)array.get(i);
				if (kh.getPriority() < keyHandler.getPriority()) {
					pos++;
				}
			}
			// Inserted after every handler with lower priority, so lower values are asked first
			// and equal ones keep insertion order.
			array.add(pos, keyHandler);
		}
	}
	
	public void removeHandler(KeyHandler keyHandler){
		if (keyHandler != null)
			synchronized (_lock) {
				if (_keyHandlers.contains(keyHandler))
					_keyHandlers.remove(keyHandler);
			}
	}
	
	public void removeAllHandlers() {
		synchronized (_lock) {
			_keyHandlers.clear();
		}
	}
	
	// ----------------------------------------------------------------------------
	// Methods which queue and handle incoming key events

	
	/**
	 * queues a key event 
	 * @param keyEvent <code>KeyEvent</code> to be queued
	 */
	public void queueKeyEvent(KeyEvent keyEvent) {
		// A copy is queued, so later changes to the caller's event do not reach the handlers.
		KeyEvent eventForQueue = new KeyEvent(keyEvent);
		Log.d("debug", "KeyEvent queued");
		_eventQueue.push(eventForQueue);
	}
	
	/**
	 * Handles key events in the queue
	 */
	public void handleKeyEvent() {
		KeyEvent keyEvent;
		
		for (;;) {
			// Drains every queued event on each call; events are dropped when neither down nor up.
			keyEvent = _eventQueue.poll();
			
			if (keyEvent == null) {
				break;
			}

			switch (keyEvent.getAction()) {
				case KeyEvent.ACTION_DOWN:
					onKeyDown(keyEvent);
					break;

				case KeyEvent.ACTION_UP:
					onKeyUp(keyEvent);
					break;

				default:
					break;

			}
		}
	}
	
	// ---------------------------------------------------------------------------------------------
	// Methods to handle key events
	
	/**
	 * Dispatch key down events to registered key handlers
	 * 
	 * @param keyEvent the key event to dispatch to registered key handlers
	 */
	public void onKeyDown(KeyEvent keyEvent) {
		
		if (_dispatchEvents) {
			// Locks _lock, the same lock add and remove use.
			synchronized (_lock) {
				for (int ind = 0; ind < _keyHandlers.size(); ind++) {
					KeyHandler keyHandler = _keyHandlers.get(ind);
					if (keyHandler.onKeyDown(keyEvent.getKeyCode(), keyEvent)) {
						Log.d("debug", "onKeyDown dispatched");
						// stop dispatching when a key handler returns true
						break;
					}
				}
			}
		}
	}
	
	/**
	 * Dispatch key up events to registered key handlers
	 * 
	 * @param keyEvent the key event to dispatch to registered key handlers
	 */
	public void onKeyUp(KeyEvent keyEvent) {
		
		if (_dispatchEvents) {
			synchronized (_lock) {
				for (int ind = 0; ind < _keyHandlers.size(); ind++) {
					KeyHandler keyHandler = _keyHandlers.get(ind);
					if (keyHandler.onKeyUp(keyEvent.getKeyCode(), keyEvent)) {
						Log.d("debug", "onKeyUp dispatched");					
						// stop dispatching when a key handler returns true
						break;
					}
				}
			}
		}
	}
}
