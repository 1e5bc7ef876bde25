/*
 * Holds damage sprites, each an ActorSprite with a bound actor, and returns finished ones to the
 * "DamageFactory" pool.
 */
package com.melverio.game.dindwqfsdzffwffwqsghjjhrew.map.war;

import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.flat.Sprite;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.map.actor.ActorSprite;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.map.pools.FactoryManager;

public class DamageLayer extends Sprite {

	public void updateGroup(long lastSpanTime) {
		if (_children != null) {
			int i = _children.size();
			// Walks backward so that removing index i leaves the lower, still unvisited indices
			// unchanged.
			while (--i >= 0) {
				ActorSprite damage = (ActorSprite) _children.get(i);
				if (!damage.getBoundActor().isPlaying) {
					Sprite removed = (Sprite) _children.remove(i);
					FactoryManager.releaseObject("DamageFactory",
							removed);
				}
			}
		}

	}

	public void clearDamages() {
		if (_children != null) {
			int size = _children.size();
			int i = size;
			while (--i >= 0) {
				ActorSprite damage = (ActorSprite) _children.get(i);
				// Every child's actor is stopped, whether it is playing or not, before the sprite
				// goes back to the pool.
				damage.getBoundActor().stop();
				Sprite removed = (Sprite) _children.remove(i);
				FactoryManager.releaseObject("DamageFactory",
						removed);
			}
		}
	}
}
