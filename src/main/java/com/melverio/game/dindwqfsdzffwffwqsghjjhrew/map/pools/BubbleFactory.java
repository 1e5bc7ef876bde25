/*
 * Pools Bubble sprites under the key BubbleFactory. The pool is built on the first obtain, and its
 * createInstance supplies new Bubble instances.
 */
package com.melverio.game.dindwqfsdzffwffwqsghjjhrew.map.pools;

import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.map.sprites.Bubble;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.util.ObjectPool;

public class BubbleFactory extends BaseObjectFactory {
	public final static String key = "BubbleFactory";
	public String getKey() {
		return key;
	}
	
	public Bubble obtain() { 
		if(pool == null) {
			pool = new ObjectPool() {
				public Object createInstance() {
					return new Bubble();
				}
			};
		}
		return (Bubble)pool.pop();
	}
}
