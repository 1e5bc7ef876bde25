/*
 * Keeps elements in a caller-supplied array of fixed length, with _count marking how many leading
 * slots are live. The array never grows, so an insertion that needs a free slot returns false once
 * _count reaches the array length. Items can be appended, inserted at an index by shifting the
 * tail right, or placed by comparator to keep the contents ordered. A single shared BufferIterator
 * walks the live prefix and removes items through remove(int).
 */
package com.melverio.game.cache;

import java.util.Comparator;
import java.util.Iterator;

@SuppressWarnings("unchecked")
public class ArrayCacheable<E> implements IBuffer<E> {

    /**
     * Reused by every iterator() call, so two walks at once share one cursor.
     */
    protected BufferIterator<E> _itor;
    protected E[] _array;
    protected int _count;
    protected int _capacity;

    public ArrayCacheable(E[] array) {
        _array = array;
        _count = 0;
        _capacity = array.length;
        _itor = new BufferIterator<E>(this);
    }

    public boolean isFull() {
        return _count >= _capacity;
    }

    /**
     * Assumes the live prefix is ascending under comp and puts b just before the first element it
     * is not greater than. With 1,3,5 and b=4, b is neither above 5 nor at or below 1, so the scan
     * finds the gap between 3 and 5 and inserts at index 2.
     */
    public boolean add(E b, Comparator<E> comp) {

        if (_count == 0) {
            return add(b);
        }

        int start = 0;
        int end = _count - 1;
        if (comp.compare(b, get(end)) > 0) {
            return add(end + 1, b);
        }

        if (comp.compare(b, get(start)) > 0) {
            // Halves the range while keeping b above get(start) and at or below get(end), until at
            // most five elements remain for the linear scan.
            for (; end - start > 4;) {
                int mid = start + ((end - start) >>> 1);
                if (comp.compare(b, get(mid)) <= 0) {
                    end = mid;
                } else if (comp.compare(b, get(mid)) > 0) {
                    start = mid;
                }
            }
            E bstart, bend;
            for (int i = start; i < end; ++i) {
                bstart = get(i);
                bend = get(i + 1);
                if (comp.compare(b, bstart) > 0
                        && comp.compare(b, bend) <= 0) {
                    return add(i + 1, b);
                }
            }
            // Returns false when no gap for the item was found.
            return false;
        } else {
            // b is at or below the first element, so it goes to the front.
            return add(start, b);
        }
    }

    @Override
    public boolean add(E b) {
        if (_count >= _capacity)
            return false;
        _array[_count++] = b;
        return true;
    }

    @Override
    public boolean add(int index, E b) {
        if (index > _count || _count >= _capacity)
            return false;
        // The capacity check above guarantees slot _count is free for the shifted tail.
        System.arraycopy(_array, index, _array, index + 1, _count - index);
        _array[index] = b;
        ++_count;
        return true;
    }

    /**
     * Overwrites the contents without a capacity check; a size above the array length makes
     * arraycopy throw.
     */
    public boolean add(E[] e, int size) {
        _count = size;
        System.arraycopy(e, 0, _array, 0, size);
        return true;
    }

    @Override
    public E remove(int index) {
        if (index < _count) {
            E result = _array[index];
            int left = _capacity - index - 1;
            if (left > 0) {
                System.arraycopy(_array, index + 1, _array, index,
                        _capacity - index - 1);
            }
            _count--;
            return result;
        }
        return null;
    }

    public void clear() {
        _count = 0;
    }

    @Override
    public int size() {
        return _count;
    }

    public E[] getInnerArray() {
        return _array;
    }

    public void cloneTo(ArrayCacheable<E> destnet) {
        System.arraycopy(_array, 0, destnet._array, 0, _count);
        destnet._count = _count;
    }

    @Override
    public Iterator<E> iterator() {
        _itor.reset();
        return _itor;
    }

    public Iterator<E> iterator(int begin) {
        _itor.reset(begin);
        return _itor;
    }

    @Override
    public E get(int index) {
        return _array[index];
    }

    /**
     * Only moves the live boundary; growing returns false because the gained slots hold whatever
     * the array already had.
     */
    public boolean setSize(int count) {
        if (count > _count) {
            _count = count;
            return false;
        }
        _count = count;
        return true;

    }

}
