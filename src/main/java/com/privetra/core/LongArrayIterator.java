/*
 * Walks a long array from index 0 and boxes each element in a new LongValue. The collection is
 * read-only: remove() always throws UnsupportedOperationException. Reading past the end throws
 * NoSuchElementException carrying the current index.
 */
package com.privetra.core;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class LongArrayIterator implements Iterator {
    public int index;
    public final long[] values;
    
    public LongArrayIterator(long[] array) {
        AnimationTask.checkNotNullParameter(array, "array");
        values = array;
    }
    
    public final Object nextValue() {
        if (index < values.length) {
            long[] array = values;
            // The index advances before the element is boxed, so hasNext() reflects the next slot.
            int currentIndex = index++;
            return new LongValue(array[currentIndex]);
        }
        throw new NoSuchElementException(String.valueOf(index));
    }
    
    @Override
    public final boolean hasNext() {
        return index < values.length;
    }
    
    public final void rejectModification() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
    
    @Override
    public final Object next() {
        return nextValue();
    }
    
    @Override
    public final void remove() {
        rejectModification();
        // Never reached, because rejectModification always throws.
        throw null;
    }
}
