/*
 * Walks any IBuffer by index and reads size() at each hasNext, so removals made through it are
 * seen; reset lets one instance restart from any index.
 */
package com.melverio.game.cache;

import java.util.Iterator;

public class BufferIterator<E> implements Iterator<E> {

    protected int cursor = 0;
    protected int lastRet = -1;

    protected IBuffer<E>  buffer = null;

    public BufferIterator(IBuffer<E> buffer){
        this.buffer = buffer;
    }

    public void reset(int begin) {
        cursor = begin;
        lastRet = -1;
    }

    public void reset(){
        this.reset(0);
    }

    public boolean hasNext() {
        return cursor < buffer.size();
    }

    public E next() {
        E b = buffer.get(cursor);
        lastRet = cursor++;
        return b;
    }

    /**
     * Removing the last returned element moves later items down one, so the cursor steps back to
     * avoid skipping one; a second remove without next throws.
     */
    public void remove() {
        if (lastRet == -1) {
            throw new IllegalStateException();
        }
        buffer.remove(lastRet);
        if (lastRet >= cursor) {
        } else {
            cursor--;
        }
        lastRet = -1;
    }

}
