/*
 * Keeps an ordered array of config items supplied by a subclass and finds them by position, by
 * configId, by successor or at random. init() must run before any lookup, because it caches the
 * array and its length, which every reader uses. Every reader locks on AConfig.class, so all
 * instances of all subclasses share one monitor, and nested calls such as first() re-enter it.
 */
package com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config;

import java.util.HashMap;
import java.util.Random;

public abstract class AConfig<T extends AConfig.AConfigItem> {

    private T[] _internalItems;
    private int _size;


    public abstract static class AConfigItem {

        public final int configId;


        protected AConfigItem(int configId) {
            this.configId = configId;
        }


        protected AConfigItem(HashMap<String, String> values) {
            // Needs a "configId" key holding a decimal integer; a missing (null) or non-numeric
            // value makes parseInt throw NumberFormatException.
            configId = Integer.parseInt(values.get("configId"));
        }
    }


    public void init() {
        _internalItems = internalItems();
        _size = _internalItems.length;
    }


    protected abstract T[] internalItems();


    protected abstract Class<T> getItemClass();


    public int size() {
        synchronized (AConfig.class) {
            return _size;
        }
    }


    public T getBySequentialIndex(int index) {
        synchronized (AConfig.class) {
            return _internalItems[index];
        }
    }


    public T first() {
        synchronized (AConfig.class) {
            return getBySequentialIndex(0);
        }
    }


    public T getByConfigId(int configId) {
        synchronized (AConfig.class) {
            for (int i = 0; i < _size; i++) {
                if (_internalItems[i].configId == configId) {
                    return _internalItems[i];
                }
            }
            return null;
        }
    }


    /**
     * Stops at the first item whose configId matches and returns the one stored after it, or null
     * if that item is last or the id is absent; for example, with ids [5, 7], next(5) gives 7 and
     * next(7) gives null.
     */
    public T next(T item) {
        synchronized (AConfig.class) {
            T nextItem = null;
            for (int i = 0; i < _size; i++) {
                if (_internalItems[i].configId == item.configId) {
                    if (i + 1 < _size) {
                        nextItem = _internalItems[i + 1];
                    }
                    break;
                }
            }
            return nextItem;
        }
    }


    public T getRandomItem(Random random) {
        synchronized (AConfig.class) {
            // Random.nextInt throws IllegalArgumentException on an empty table, so this needs at
            // least one item.
            int index = random.nextInt(size());
            return getBySequentialIndex(index);
        }
    }
}
