/*
 * Pools SimpleEntity objects with the same lazy pool and null-guarded release as the sprite
 * factories. It is typed for entities rather than Sprite, so it implements the interface directly.
 * Each new entity is created with isStatic set to false.
 */
package com.melverio.game.dindwqfsdzffwffwqsghjjhrew.map.pools;

import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.flat.SimpleEntity;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.util.ObjectPool;

public class EntityFactory implements IEffectFactory<SimpleEntity>{
	public final static String key = "EntityPool";
	protected ObjectPool pool = null;

	public String getKey() {
		// Must stay equal to key, because FactoryManager finds factories by comparing getKey
		// results.
		return "EntityPool";
	}
	public SimpleEntity obtain() {
		if(pool == null) {
			pool = new ObjectPool() {
				public Object createInstance() {
					SimpleEntity entity = new SimpleEntity();
					entity.isStatic(false);
					return entity;
				}
			};
		}
		return (SimpleEntity)(pool.pop());
	}

	public void release(SimpleEntity t) {
		if(t != null) {
			if(this.pool != null) {
				this.pool.push(t);
			}
		}
	}

	public void clean() {
		if(this.pool != null) {
			this.pool.clear();
		}
	}
}
