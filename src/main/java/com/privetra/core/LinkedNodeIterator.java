/*
 * Iterator over a ChainedMap that follows nextEntry links from head and listens for node removals.
 * Removing the current entry moves it back to its previous entry, so the next call still lands on
 * the right node.
 */
package com.privetra.core;

import java.util.Iterator;

public final class LinkedNodeIterator implements Iterator, NodeRemovalListener {
    public final ChainedMap list;
    public ListNodeEntry current;
    public boolean first;

    public LinkedNodeIterator(ChainedMap list) {
        this.list = list;
        first = true;
    }

    @Override
    public final void onNodeRemoved(ListNodeEntry node) {
        // If the removed node had no prevEntry, first is set again so the next call restarts from
        // the list head.
        if (node == current) first = (current = current.prevEntry) == null;
    }

    @Override
    public final boolean hasNext() {
        return first ? list.head != null : (current != null && current.nextEntry != null);
    }

    @Override
    public final Object next() {
        if (first) {
            first = false;
            current = list.head;
        } else current = current != null ? current.nextEntry : null;
        return current;
    }
}
