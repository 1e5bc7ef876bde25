/*
 * Base for pools of reusable objects. Subclasses supply createInstance, and callers pop an object
 * and push it back when they are finished with it.
 */
package com.melverio.game.dindwqfsdzffwffwqsghjjhrew.util;

import java.util.ArrayList;

/**
 * Keeps released objects for reuse. Objects are handed out as they were pushed; nothing is reset.
 */
public abstract class ObjectPool {

	private final ArrayList<Object> _free = new ArrayList<Object>();

	/**
	 * Makes a new object when the pool is empty.
	 */
	public abstract Object createInstance();

	public Object pop() {
		int size = _free.size();
		if (size == 0) {
			return createInstance();
		}
		// Takes the last pushed object first.
		return _free.remove(size - 1);
	}

	/**
	 * The caller must not use o after pushing it, since a later pop can hand it out again.
	 */
	public void push(Object o) {
		_free.add(o);
	}

	/**
	 * Drops every pooled object.
	 */
	public void clear() {
		_free.clear();
	}
}
