package com.melverio.game.events;

import android.view.MotionEvent;

import com.melverio.game.util.collections.ConcNodeCachingLinkedQueue;

import java.util.ArrayList;

/**
 * Singleton that queues copied touch events and dispatches them by priority, dropping any that
 * waited longer than EXPIRED_TIME_INTERVAL.
 */
public class TouchDispatcher {
	
	/**
	 * Milliseconds an event may wait in the queue before it is discarded unhandled.
	 */
	private static final long EXPIRED_TIME_INTERVAL = 1000;
	
	// the single instance of this class
	private static TouchDispatcher _instance = new TouchDispatcher();
	private Object _lock = new Object();

	private final ConcNodeCachingLinkedQueue<MotionEventWrapper> _eventQueue = new ConcNodeCachingLinkedQueue<MotionEventWrapper>();
	private boolean _dispatchEvents = true;
	
	// the list of registered touch handler this class dispatch touch events to
	private ArrayList<TouchHandler> _touchHandlers = new ArrayList<TouchHandler>();
	
	public static TouchDispatcher getInstance() {
		return _instance;
	}

	/**
	 * Constructor
	 */
	private TouchDispatcher() {
	}

	
	public void addHandler(TouchHandler touchHandler){
		if (touchHandler != null)
			synchronized (_lock) {
				addHandler(_touchHandlers, touchHandler);	
			}
	}
	
	private void addHandler(ArrayList array, TouchHandler touchHandler){
		if (!array.contains(touchHandler)) {
			int pos = 0;
			for (int i = 0, size = array.size(); i < size; i++) {
				TouchHandler handler = (TouchHandler)array.get(i);
				if (handler.getPriority() < touchHandler.getPriority()) {
					pos++;
				}
			}
			array.add(pos, touchHandler);
		}
	}
	
	public void removeHandler(TouchHandler touchHandler){
		if (touchHandler != null)
			synchronized (_lock) {
				if (_touchHandlers.contains(touchHandler))
					_touchHandlers.remove(touchHandler);
			}
	}

	public void removeAllHandlers(){
		synchronized (_lock) {
				_touchHandlers.clear();
			}
	}
	
	// ----------------------------------------------------------------------------
	// Methods which queue and handle incoming touch events

	
	/**
	 * queues a motion event 
	 * @param motionEvent <code>MotionEvent</code> to be queued
	 */
	public void queueMotionEvent(MotionEvent motionEvent) {
		
		// Events arriving while dispatch is off are never queued.
		if (_dispatchEvents) {
			// obtain makes a copy, since the platform reuses the original; the copy is recycled
			// after handling.
			MotionEvent eventForQueue = MotionEvent.obtain(motionEvent);
			MotionEventWrapper eventWrapper = MotionEventWrapperFactory.get();
			eventWrapper.event = eventForQueue;
			eventWrapper.eventTime = System.currentTimeMillis();
			
			_eventQueue.push(eventWrapper);
		}
	}
	
	/**
	 * Handles touch events in the queue
	 */
	public void handleMotionEvent() {
		MotionEventWrapper motionEventWrapper;
		
		for (;;) {
			motionEventWrapper = _eventQueue.poll();
			
			if (motionEventWrapper == null) {
				break;
			}

			// drop events that waited too long in the queue
			if (System.currentTimeMillis() - motionEventWrapper.eventTime > EXPIRED_TIME_INTERVAL) {
				// Expired events must still be recycled and their wrapper returned to the pool.
				motionEventWrapper.event.recycle();
				MotionEventWrapperFactory.free(motionEventWrapper);
				continue;
			}
			
			if (_dispatchEvents) {
				// Iterates over a copy taken under _lock, since the handler list may change meanwhile.
				ArrayList<TouchHandler> handlers;
				synchronized (_lock) {
					handlers = new ArrayList<TouchHandler>(_touchHandlers);
				}
				for (int ind = 0; ind < handlers.size(); ind++) {
					TouchHandler touchHandler = handlers.get(ind);
					if (touchHandler.onTouch(motionEventWrapper.event)){
						break;
					}
				}
			}
			
			motionEventWrapper.event.recycle();
			MotionEventWrapperFactory.free(motionEventWrapper);
		}
	}
	
}
