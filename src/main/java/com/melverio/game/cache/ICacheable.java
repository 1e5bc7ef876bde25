/*
 * Contract required of every element type held by an IReuseableCache.
 */
package com.melverio.game.cache;

public interface ICacheable
{
    public void recycle();
}
