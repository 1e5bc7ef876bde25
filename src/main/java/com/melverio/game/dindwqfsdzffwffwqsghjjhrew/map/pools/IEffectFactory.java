/*
 * Contract for a keyed pool that obtains, releases and clears pooled objects.
 */
package com.melverio.game.dindwqfsdzffwffwqsghjjhrew.map.pools;

public interface IEffectFactory <T> {
	public String getKey();
	public T obtain();
	public void release(T obj);
	public void clean();
}
