/*
 * A fixed-capacity FIFO in which every method locks on the queue itself; AdsTracker keeps held
 * show events in it.
 */
package com.beltetor.library.analytics.ads;

import java.util.LinkedList;

/**
 * 有界限的队列
 * @param <E>
 */
public class BoundedQueue<E> {
   private LinkedList<E> items = new LinkedList<>();
    private int capacity = 0;

    public BoundedQueue(int capacity) {
        this.capacity = capacity;
    }

    /**
     * When full, the oldest item is removed first: with capacity 2 holding a, b, pushing c leaves
     * b, c.
     */
    public synchronized void push(E e) {
        if (items.size() >= capacity) {
            items.poll();
        }
        items.offer(e);
    }

    public synchronized E getItem(int position) {
        return items.get(position);
    }

    public synchronized int size() {
        return items.size();
    }

    public synchronized void clear() {
        items.clear();
    }
}
