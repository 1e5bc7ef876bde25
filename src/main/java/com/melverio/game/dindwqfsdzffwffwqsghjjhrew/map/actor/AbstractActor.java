/*
 * Base for the map's animations: a subclass keeps its target in _boundObject and moves it in act,
 * while isPlaying, set by reset and cleared by stop, tells callers whether to keep calling act.
 */
package com.melverio.game.dindwqfsdzffwffwqsghjjhrew.map.actor;

/**
 * Drives one bound object over time. reset starts it, act advances it, stop ends it.
 */
public abstract class AbstractActor<T> {

	public boolean isPlaying = false;

	protected T _boundObject;

	public void bindObject(T object) {
		_boundObject = object;
	}

	public T getBindObject() {
		return _boundObject;
	}

	/**
	 * @param deltaTime milliseconds since the last call
	 */
	public abstract void act(long deltaTime);

	/**
	 * Subclasses read their own arguments and call super.reset() to start playing.
	 */
	public void reset(Object... objects) {
		isPlaying = true;
	}

	public void stop() {
		isPlaying = false;
	}
}
