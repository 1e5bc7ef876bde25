/*
 * Cache contract for obtaining an instance with findInst and handing it back with releaseInst.
 */
package com.melverio.game.cache;

public interface IReuseableCache<E extends ICacheable>{
    E findInst();
    void   releaseInst(E o);    
}
