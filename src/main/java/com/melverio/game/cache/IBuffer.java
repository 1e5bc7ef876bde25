/*
 * Index-based buffer contract implemented by the array-backed and list-backed buffers and walked
 * by BufferIterator.
 */
package com.melverio.game.cache;

import java.util.Iterator;

public interface IBuffer<E> {
    boolean add(E e);

    boolean add(int index, E e);

    int size();

    E get(int index);

    E remove(int index);

    Iterator<E> iterator();
}
