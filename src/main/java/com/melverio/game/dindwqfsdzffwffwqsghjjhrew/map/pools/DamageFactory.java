/*
 * Pools damage effect sprites under the key DamageFactory, building the pool on the first obtain.
 */
package com.melverio.game.dindwqfsdzffwffwqsghjjhrew.map.pools;

import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.flat.Sprite;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.map.actor.ActorSprite;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.map.actor.HarvestActor;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.util.ObjectPool;

public class DamageFactory extends BaseObjectFactory {
	public final static String key = "DamageFactory";
	public String getKey() {
		return key;
	}
	public DamageEffectSprite obtain() {
		if(pool == null) {
			pool = new ObjectPool() {
				public Object createInstance() {
					return new DamageEffectSprite();
				}
			};
		}
		return (DamageEffectSprite)pool.pop();
	}
	
	/**
	 * Each instance starts hidden and carries a num and an icon child sprite. It is bound to a
	 * HarvestActor that is stopped before binding, so the sprite starts with a stopped actor.
	 */
	public class DamageEffectSprite extends ActorSprite{
		public Sprite num = new Sprite();
		public Sprite icon = new Sprite();
		public DamageEffectSprite() {
			this.setVisible(false);
			this.addChild(num);
			this.addChild(icon);
			HarvestActor actor = new HarvestActor();
			actor.stop();
			this.bindActor(actor);
		}
	}
}
