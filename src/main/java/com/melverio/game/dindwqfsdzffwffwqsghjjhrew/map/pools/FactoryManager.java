/*
 * Keeps a registry of pool factories and hands out or takes back pooled objects by key. init
 * registers five factories, and the static obtainObject and releaseObject find a factory through
 * the shared instance. clean empties every factory and then the registry itself, so init must run
 * again before any lookup can succeed.
 */
package com.melverio.game.dindwqfsdzffwffwqsghjjhrew.map.pools;

import java.util.ArrayList;

public class FactoryManager implements IFactoryManager {

	private static FactoryManager _instance = new FactoryManager();
	private ArrayList<IEffectFactory> _pools = null;

	public FactoryManager() {
		_pools = new ArrayList<IEffectFactory>();
	}

	public static FactoryManager getInstance() {
		return _instance;
	}

	public void init() {
		ProduceEffectFactory buildEffect = new ProduceEffectFactory();
		this.register(buildEffect);

		BubbleFactory bubblePool = new BubbleFactory();
		this.register(bubblePool);
		
		HavestFactory havestPool = new HavestFactory();
		this.register(havestPool);
		
		EntityFactory entityPool = new EntityFactory();
		this.register(entityPool);
		
		DamageFactory damagePool = new DamageFactory();
		this.register(damagePool);
	}
	
	/**
	 * A linear scan that returns the first factory whose key matches, so when two factories share
	 * a key the earlier registration wins.
	 */
	public IEffectFactory getPool(String key) {
		IEffectFactory pool = null;
		int size = _pools.size();
		for(int i = 0; i < size; i++) {
			pool = _pools.get(i);
			if(pool.getKey().equals(key)) {
				return pool;
			} 
		}
		
		return null;
	}

	public void register(IEffectFactory pool) {
		_pools.add(pool);
	}

	public void unRegister(IEffectFactory pool) {
		_pools.remove(pool);
	}

	public void clean() {
		int size = _pools.size();
		for(int i = 0; i < size; i++) {
			IEffectFactory pool = _pools.get(i);
			pool.clean();
		}
		_pools.clear();
	}

	public static void releaseObject(String key, Object obj) {
		if(obj != null) {
			// An unregistered key yields a null factory here, and the release call then throws
			// NullPointerException.
			IEffectFactory<Object> pool = FactoryManager.getInstance().getPool(key);
			pool.release(obj);
		}
	}
	
	public static Object obtainObject(String key) {
		IEffectFactory<Object> pool = FactoryManager.getInstance().getPool(key);
		return pool.obtain();
	}
}
