/*
 * Wraps a HashMap with boxed Integer keys, offering put, get, clear and an iterator that yields
 * its own Entry type instead of Map.Entry.
 */
package com.melverio.game.dindwqfsdzffwffwqsghjjhrew.util;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Map from int keys to values. Iteration order is unspecified.
 */
public class IntMap<V> {

	public static class Entry<V> {
		private final int _key;
		private final V _value;

		Entry(int key, V value) {
			_key = key;
			_value = value;
		}

		public int getKey() {
			return _key;
		}

		public V getValue() {
			return _value;
		}
	}

	private final HashMap<Integer, V> _map = new HashMap<Integer, V>();

	/**
	 * Returns the value that was stored under key before, or null.
	 */
	public V put(int key, V value) {
		return _map.put(key, value);
	}

	/**
	 * null when the key is absent.
	 */
	public V get(int key) {
		return _map.get(key);
	}

	public void clear() {
		_map.clear();
	}

	public Iterator<Entry<V>> iterator() {
		// Each next builds a new Entry holding the key and value read at that moment.
		final Iterator<Map.Entry<Integer, V>> it = _map.entrySet().iterator();
		return new Iterator<Entry<V>>() {
			public boolean hasNext() {
				return it.hasNext();
			}

			public Entry<V> next() {
				Map.Entry<Integer, V> e = it.next();
				return new Entry<V>(e.getKey(), e.getValue());
			}
		};
	}
}
