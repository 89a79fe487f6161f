/*
 * Read-only Iterator over either a ReadOnlyList or an Object array; mode decides what source is
 * cast to on each call. index is the next position to return, and only a successful next moves it
 * forward. remove always throws.
 */
package com.privetra.core;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class ArrayIterator implements Iterator {

    /**
     * 0: iterates a read-only list, 1: iterates an array.
     */
    public final int mode;
    public final Object source;
    public int index;


    public ArrayIterator(ReadOnlyList list) {
        this.index = 0;
        this.mode = 0;
        this.source = list;
    }


    public ArrayIterator(Object[] newobjs) {
        this.index = 0;
        this.mode = 1;
        this.source = newobjs;
    }

    @Override
    public final boolean hasNext() {
        int mode = this.mode;
        Object obj = this.source;
        return index < (mode == 0
                ? ((ReadOnlyList) obj).getSize()
                : ((Object[]) obj).length);
    }

    @Override
    public final void remove() {
        switch (this.mode) {
            case 0:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            default:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }
    }

    @Override
    public final Object next() {
        int mode = this.mode;
        Object obj = this.source;
        switch (mode) {
            case 0:
                // The list branch checks bounds before reading, while the array branch relies on
                // the array's own bounds check below.
                if (hasNext()) {
                    return ((ReadOnlyList) obj).get(index++);
                }
                throw new NoSuchElementException();
            default:
                try {
                    return ((Object[]) obj)[index++];
                } catch (ArrayIndexOutOfBoundsException e) {
                    // Takes back the increment from the failed read, so index stays at the array
                    // length and hasNext keeps returning false.
                    index--;
                    throw new NoSuchElementException(e.getMessage());
                }

        }
    }
}
