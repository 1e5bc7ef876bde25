/*
 * Registry contract for looking up, adding, removing and clearing keyed pool factories.
 */
package com.melverio.game.dindwqfsdzffwffwqsghjjhrew.map.pools;

public interface IFactoryManager {
	public IEffectFactory getPool(String key);
	public void register(IEffectFactory pool);
	public void unRegister(IEffectFactory pool);
	public void clean();
}
