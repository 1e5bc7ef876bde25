/*
 * Circular FIFO queue over a caller-supplied array, with _oldest as the read slot and _next as the
 * write slot. One slot stays unused so that equal indices mean empty, so an array of length n
 * holds at most n-1 items.
 */
package com.melverio.game.cache;

/*
 to implement a reusable FIFO queue. the E must not be null.
 */
public class ArrayQueue<E> {
    protected E[] _array;

    protected int _capacity;
    protected int _oldest;
    protected int _next;

    public ArrayQueue(E[] wrapped) {
        this(wrapped, false);
    }

    /**
     * With full set, _oldest is still 0, so _next becomes capacity-1 and the existing array
     * contents count as capacity-1 queued items.
     */
    public ArrayQueue(E[] wrapped, boolean full) {
        _array = wrapped;

        _capacity = wrapped.length;
        if (full)
            _next = (_oldest - 1 + _capacity) % _capacity;
    }

    protected boolean empty() {
        return _next == _oldest;
    }

    protected boolean full() {
        return (_next + 1) % _capacity == _oldest;
    }

    public boolean put(E o) {
        if (full())
            return false;

        _array[_next] = o;
        _next = (_next + 1) % _capacity;
        return true;
    }

    /**
     * Advances _next over an element already in the array and returns it, reusing stored objects
     * instead of putting new ones.
     */
    public E fill() {
        if (full())
            return null;

        E o = _array[_next];
        _next = (_next + 1) % _capacity;
        return o;
    }

    public E get() {
        if (empty())
            return null;

        E o = _array[_oldest];
        _oldest = (_oldest + 1) % _capacity;
        return  o;
    }

    public E peek() {
        return empty() ? null : _array[_oldest];
    }

    public void clear() {
        _oldest = 0;
        _next = 0;
    }

    /**
     * With capacity 8, _oldest 6 and _next 2, the difference -4 wraps to 4 items.
     */
    public int size() {
        int size = _next - _oldest;
        if (size < 0) {
            size += _capacity;
        }

        return size;
    }
}
