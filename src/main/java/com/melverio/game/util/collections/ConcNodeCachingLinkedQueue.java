/*
 * push and poll both lock the queue itself. A polled node goes onto the free list, and the next
 * push takes it back from there.
 */
package com.melverio.game.util.collections;

/**
 * First-in first-out queue that one thread can push to while another polls. Nodes of polled items
 * are kept for later pushes, so a steady stream of events allocates nothing.
 */
public class ConcNodeCachingLinkedQueue<T> {

	private static final class Node<T> {
		T item;
		Node<T> next;
	}

	private Node<T> _head;
	private Node<T> _tail;
	/**
	 * Spare nodes, linked through next.
	 */
	private Node<T> _free;

	public synchronized void push(T item) {
		Node<T> node = _free;
		if (node != null) {
			_free = node.next;
			node.next = null;
		} else {
			node = new Node<T>();
		}
		node.item = item;
		if (_tail == null) {
			_head = node;
		} else {
			_tail.next = node;
		}
		_tail = node;
	}

	/**
	 * The oldest item, or null when the queue is empty.
	 */
	public synchronized T poll() {
		Node<T> node = _head;
		if (node == null) {
			// A pushed null also comes back as null, so it cannot be told apart from an empty
			// queue.
			return null;
		}
		_head = node.next;
		if (_head == null) {
			_tail = null;
		}
		T item = node.item;
		// Clearing the item lets the polled object be collected while its node waits for reuse.
		node.item = null;
		node.next = _free;
		_free = node;
		return item;
	}
}
