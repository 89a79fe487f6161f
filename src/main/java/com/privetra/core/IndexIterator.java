/*
 * Iterates one column of an ArrayCollectionHelper by position. It takes a size snapshot at
 * construction, and only its own remove adjusts that snapshot.
 */
package com.privetra.core;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Walks the keys (offset 0) or values (offset 1) of an ArrayCollectionHelper by index; remove
 * takes the last returned entry out.
 */
public final class IndexIterator implements Iterator {
    public final ArrayCollectionHelper helper;
    public final int offset;
    public int size;
    public int index;
    public boolean canRemove;

    public IndexIterator(ArrayCollectionHelper helper, int offset) {
        this.helper = helper;
        this.offset = offset;
        // Size is read once, so entries added through the helper after this point are not visited.
        this.size = helper.getSize();
    }

    @Override
    public final boolean hasNext() {
        return index < size;
    }

    @Override
    public final Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        Object result = helper.getEntry(index, offset);
        index++;
        canRemove = true;
        return result;
    }

    @Override
    public final void remove() {
        if (!canRemove) {
            throw new IllegalStateException();
        }
        // index steps back so the next call to next reads this position again, and size drops by
        // one for the removed entry. canRemove resets, so a second remove without a next throws.
        index--;
        size--;
        canRemove = false;
        helper.removeAt(index);
    }
}
