package org.anddev.andengine.util.pool;

/**
 * Stand-in for AndEngine's PoolItem (org.anddev.andengine, not on Maven Central), the base of
 * objects handed out by an AndEngine pool. Here only drawable/RecycledDrawable extends it and
 * uses none of its members, so it is empty.
 */
public abstract class PoolItem {
}
