/*
 * Shared base for sprite pools. Subclasses create the pool lazily in obtain, and release returns
 * non-null sprites to it only once that pool exists.
 */
package com.melverio.game.dindwqfsdzffwffwqsghjjhrew.map.pools;

import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.flat.Sprite;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.util.ObjectPool;

public abstract class BaseObjectFactory implements IEffectFactory<Sprite>{
	protected ObjectPool pool = null;
	public abstract Sprite obtain();

	public void release(Sprite t) {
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

	public abstract String getKey();
}
