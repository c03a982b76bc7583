/*
 * Fixed-capacity FIFO backed by a list: adding when full evicts the oldest item, and pop removes
 * the oldest item, returning null when empty. Index 0 is always the oldest.
 */
package com.garvarel.tuna.core;

import java.util.ArrayList;
import java.util.List;

public class RingBuffer<T> {
    private List<T> items;
    private int capacity;

    public RingBuffer(int size) {
        capacity = size;
        items = new ArrayList<T>();
    }

    public void add(T e) {
        int nowSize = items.size();
        if (nowSize == capacity) {
            items.remove(0);
        }
        items.add(e);
    }

    public T get(int index) {
        return items.get(index);
    }

    public T pop() {
        int nowSize = items.size();
        if (nowSize == 0) {
            return null;
        }
        return items.remove(0);
    }

    public int size() {
        return items.size();
    }

    public void clear() {
        items.clear();
    }

}
