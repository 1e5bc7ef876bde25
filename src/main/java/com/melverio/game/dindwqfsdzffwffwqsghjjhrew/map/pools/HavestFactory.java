/*
 * Pools Harvest sprites under the key HavestFactory. It creates the pool on the first obtain and
 * returns each popped object typed only as Sprite.
 */
package com.melverio.game.dindwqfsdzffwffwqsghjjhrew.map.pools;

import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.flat.Sprite;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.map.sprites.Harvest;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.util.ObjectPool;

public class HavestFactory extends BaseObjectFactory {
	public final static String key = "HavestFactory";
	public String getKey() {
		return key;
	}
	public Sprite obtain() {
		if(pool == null) {
			pool = new ObjectPool() {
				public Object createInstance() {
					return new Harvest();
				}
			};
		}
		return (Sprite)pool.pop();
	}
}
