/*
 * Growable list that exposes its backing array through items, with an explicit _size. Adding
 * doubles the capacity when the array is full. Removing shifts later items down so their order is
 * kept, and freed slots are set to null.
 */
package com.melverio.game.dindwqfsdzffwffwqsghjjhrew.util;

/**
 * Growable ordered list whose backing array is open for direct use. items is really an Object[],
 * so read it only where an Object[] is expected.
 */
public class Array<T> {

	public T[] items;

	/**
	 * Count of live items; slots from _size upward are null or unused.
	 */
	private int _size;

	@SuppressWarnings("unchecked")
	public Array() {
		items = (T[]) new Object[16];
	}

	public int size() {
		return _size;
	}

	public T get(int index) {
		return items[index];
	}

	public void add(T value) {
		if (_size == items.length) {
			// Doubles the capacity: 16 slots become 32, then 64.
			resize(Math.max(8, _size * 2));
		}
		items[_size++] = value;
	}

	/**
	 * Removes the first match, by == when identity is true and by equals otherwise.
	 */
	public boolean removeValue(T value, boolean identity) {
		for (int i = 0; i < _size; i++) {
			T item = items[i];
			// With identity false, a null value matches only a null item, and equals is called on
			// value, not on item.
			if (identity ? item == value : (value == null ? item == null : value.equals(item))) {
				removeIndex(i);
				return true;
			}
		}
		return false;
	}

	/**
	 * Keeps the order of the remaining items.
	 */
	public T removeIndex(int index) {
		T value = items[index];
		_size--;
		// For example, with size 5, removing index 1 moves items 2 to 4 down one slot. The old
		// last slot is then set to null so it holds no stale reference.
		System.arraycopy(items, index + 1, items, index, _size - index);
		items[_size] = null;
		return value;
	}

	public void clear() {
		// Clears only the live slots and keeps the current capacity.
		for (int i = 0; i < _size; i++) {
			items[i] = null;
		}
		_size = 0;
	}

	/**
	 * Makes room for additional more items without growing again.
	 */
	public void ensureCapacity(int additional) {
		int needed = _size + additional;
		if (needed > items.length) {
			resize(needed);
		}
	}

	@SuppressWarnings("unchecked")
	private void resize(int capacity) {
		T[] newItems = (T[]) new Object[capacity];
		System.arraycopy(items, 0, newItems, 0, _size);
		items = newItems;
	}
}
