/*
 * A cursor over a ReadOnlyList that sits between elements. next reads at index and then advances,
 * while previous steps back and then reads, so calling next and then previous returns the same
 * element twice. hasNext asks the list for its size on each call, so it goes by the list's current
 * size.
 */
package com.privetra.core;

import java.util.ListIterator;
import java.util.NoSuchElementException;

/**
 * Read-only list iterator over a ReadOnlyList (Kotlin's AbstractList.ListIteratorImpl). index is
 * the position of the element next() would return; add, set and remove throw.
 */
public final class ListIter implements ListIterator {
    public final ReadOnlyList list;
    public int index;

    public ListIter(ReadOnlyList list, int index) {
        int size = list.getSize();
        // index may equal size, which places the cursor after the last element; for size 3, values
        // 0 to 3 pass and 4 throws.
        if (index < 0 || index > size) {
            throw new IndexOutOfBoundsException("index: " + index + ", size: " + size);
        }
        this.list = list;
        this.index = index;
    }

    @Override
    public final boolean hasNext() {
        return index < list.getSize();
    }

    @Override
    public final Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        // Post-increment: from index 2, this returns element 2 and leaves index at 3.
        return list.get(index++);
    }

    @Override
    public final boolean hasPrevious() {
        return index > 0;
    }

    @Override
    public final Object previous() {
        if (!hasPrevious()) {
            throw new NoSuchElementException();
        }
        // Pre-decrement: from index 3, this moves to 2 and returns element 2, the one next() just
        // gave.
        return list.get(--index);
    }

    @Override
    public final int nextIndex() {
        return index;
    }

    @Override
    public final int previousIndex() {
        // At index 0 this gives -1, meaning nothing lies before the cursor.
        return index - 1;
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final void set(Object element) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final void add(Object element) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
