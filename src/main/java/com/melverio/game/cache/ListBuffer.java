/*
 * Wraps an ArrayList behind a capacity limit: an add past that limit logs and returns false
 * instead of growing the list. A shared BufferIterator drives the static release, which moves the
 * elements into another buffer and removes each one from the source as it goes. takeSnap copies
 * the contents into a caller's array while holding a lock, which is the list itself by default.
 */
package com.melverio.game.cache;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

public class ListBuffer<E> implements IBuffer<E> {

    protected BufferIterator<E> it = null;
    protected int capacity = 0;
    protected ArrayList<E> innerlist = null;

    public ListBuffer(int capacity) {
        this.capacity = capacity;
        innerlist = new ArrayList<E>(capacity);
        it = new BufferIterator<E>(this);

    }

    /**
     * The iterator's remove steps its cursor back, so every element is visited and the source ends
     * empty; an element that dest rejects because it is full is still removed from the source.
     */
    public static <T> void release(ListBuffer<T> source, ListBuffer<T> dest) {
        for (Iterator<T> sourceIterator = source.iterator(); sourceIterator
                .hasNext();) {
            T b = sourceIterator.next();
            dest.add(b);
            sourceIterator.remove();
        }
    }

    public static <T> int takeSnap(ListBuffer<T> list, T[] array) {
        return takeSnap(list, array, list);
    }

    /**
     * Returns the size read under the lock. If array is longer, ArrayList.toArray sets the slot
     * after the last element to null. If array is shorter, it fills a new array and leaves the
     * caller's array untouched.
     */
    public static <T> int takeSnap(ListBuffer<T> list, T[] array, Object lock) {

        synchronized (lock) {
            int size = list.size();
            if (size > 0) {
                list.toArray(array);
            }
            return size;
        }

    }

    @Override
    public int size() {
        return innerlist.size();
    }

    @Override
    public E get(int index) {
        return innerlist.get(index);
    }

    @Override
    public boolean add(int index, E e) {

        // The index must be below capacity, and an index past the current size makes ArrayList.add
        // throw.
        if (index > capacity - 1) {
            Log.d("ICacheableQueue.append", "memory leak[" + e + "]");
            return false;
        }
        innerlist.add(index, e);

        return true;
    }

    public boolean isFull() {
        return size() >= capacity;
    }

    @Override
    public boolean add(E e) {

        if (innerlist.size() > capacity - 1) {
            Log.d("ICacheableQueue.append", "memory leak[" + e + "]");
            return false;
        }
        innerlist.add(e);

        return true;
    }

    @Override
    public E remove(int index) {
        // Returns null only for an empty list; an out-of-range index on a non-empty list throws.
        return innerlist.size() == 0 ? null : innerlist.remove(index);
    }

    public Iterator<E> iterator() {
        it.reset();
        return it;
    }

    public Iterator<E> iterator(int begin) {
        it.reset(begin);
        return it;
    }

    public void swap(int i, int j) {
        Collections.swap(innerlist, i, j);
    }

    public void clear() {
        innerlist.clear();
    }

    public void toArray(E[] snap) {
        innerlist.toArray(snap);
    }

    /**
     * Copies in order until tempRequest runs out or this buffer reaches capacity; the remaining
     * items are skipped without a log.
     */
    public void addAll(ListBuffer<E> tempRequest) {
        int s = tempRequest.size();
        for (int i = 0; i < s && innerlist.size() < capacity; i++) {
            innerlist.add(tempRequest.get(i));
        }
    }

}
