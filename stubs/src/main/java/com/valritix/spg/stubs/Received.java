package com.valritix.spg.stubs;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * What one stand-in has received since the start, kept in memory
 * so that tests of SPG can see what it sent: each stand-in keeps its requests, well formed or
 * not, in the order they arrived.
 */
public final class Received<T> {

    private final List<T> items = new CopyOnWriteArrayList<T>();

    void add(T item) {
        items.add(item);
    }

    /** Every request received, oldest first. */
    public List<T> all() {
        return new ArrayList<T>(items);
    }

    /** The request received last, or null when none arrived. */
    public T last() {
        return items.isEmpty() ? null : items.get(items.size() - 1);
    }
}
