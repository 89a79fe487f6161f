package com.privetra.core;

import java.util.Iterator;

/**
 * Iterator over the nodes of a ChainedMap from start to expectedEnd (SafeIterableMap's iterators):
 * kind 0 walks forward along nextEntry, kind 1 backward along prevEntry. A node removed while
 * iterating is stepped over, so iteration survives ChainedMap.remove.
 */
public final class IndexedPair implements Iterator, NodeRemovalListener {
    public ListNodeEntry next;
    public ListNodeEntry expectedEnd;
    public final int kind;

    public IndexedPair(ListNodeEntry start, ListNodeEntry expectedEnd, int kind) {
        this.next = start;
        this.expectedEnd = expectedEnd;
        this.kind = kind;
    }

    public final ListNodeEntry forward(ListNodeEntry node) {
        return kind == 0 ? node.nextEntry : node.prevEntry;
    }

    public final ListNodeEntry backward(ListNodeEntry node) {
        return kind == 0 ? node.prevEntry : node.nextEntry;
    }

    public final ListNodeEntry nextNode() {
        if (next == expectedEnd || expectedEnd == null) {
            return null;
        }
        return forward(next);
    }

    @Override
    public final void onNodeRemoved(ListNodeEntry node) {
        if (expectedEnd == node && node == next) {
            next = null;
            expectedEnd = null;
        }
        if (expectedEnd == node) {
            expectedEnd = backward(expectedEnd);
        }
        if (next == node) {
            next = nextNode();
        }
    }

    @Override
    public final boolean hasNext() {
        return next != null;
    }

    @Override
    public final Object next() {
        ListNodeEntry result = next;
        next = nextNode();
        return result;
    }
}
