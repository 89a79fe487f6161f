/*
 * Iterates an ArrayCollectionHelper's pairs by position, and next returns the iterator itself as
 * the current Map.Entry. Reads and writes reach the helper by index (column 0 key, 1 value); next
 * sets entryValid, remove clears it, and each entry access checks it.
 */
package com.privetra.core;

import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;

/**
 * Walks the entries of an ArrayCollectionHelper; the iterator itself is the current entry, so
 * getKey, getValue and setValue act on the last one returned by next.
 */
public final class EntryIterator implements Iterator, Map.Entry {
    public final ArrayCollectionHelper helper;
    /**
     * The last index to visit, taken from the size at construction. With size 3, end is 2 and next
     * yields indexes 0, 1 and 2.
     */
    public int end;
    public int index = -1;
    public boolean entryValid;

    public EntryIterator(ArrayCollectionHelper helper) {
        this.helper = helper;
        this.end = helper.getSize() - 1;
    }

    @Override
    public final boolean hasNext() {
        return index < end;
    }

    @Override
    public final Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        index++;
        entryValid = true;
        return this;
    }

    @Override
    public final void remove() {
        if (!entryValid) {
            throw new IllegalStateException();
        }
        helper.removeAt(index);
        // Later entries shift down, so stepping back makes the next call land on the one now in
        // this slot. Removing index 1 of 3 leaves index 0 and end 1.
        index--;
        end--;
        // A second remove, or any entry access, throws until next is called again.
        entryValid = false;
    }

    @Override
    public final Object getKey() {
        if (!entryValid) {
            throw new IllegalStateException("This container does not support retaining Map.Entry objects");
        }
        return helper.getEntry(index, 0);
    }

    @Override
    public final Object getValue() {
        if (!entryValid) {
            throw new IllegalStateException("This container does not support retaining Map.Entry objects");
        }
        return helper.getEntry(index, 1);
    }

    /** Sets the value of the current entry in the map and returns the old one. */
    @Override
    public final Object setValue(Object value) {
        if (!entryValid) {
            throw new IllegalStateException("This container does not support retaining Map.Entry objects");
        }
        return helper.getMap().setValueAt(index, value);
    }

    @Override
    public final boolean equals(Object o) {
        if (!entryValid) {
            throw new IllegalStateException("This container does not support retaining Map.Entry objects");
        }
        if (!(o instanceof Map.Entry)) {
            return false;
        }
        Map.Entry e = (Map.Entry) o;
        Object key = helper.getEntry(index, 0);
        Object value = helper.getEntry(index, 1);
        return (key == null ? e.getKey() == null : key.equals(e.getKey()))
                && (value == null ? e.getValue() == null : value.equals(e.getValue()));
    }

    @Override
    public final int hashCode() {
        if (!entryValid) {
            throw new IllegalStateException("This container does not support retaining Map.Entry objects");
        }
        Object key = helper.getEntry(index, 0);
        Object value = helper.getEntry(index, 1);
        // Key hash XOR value hash, with null counting as 0, as Map.Entry requires.
        return (key == null ? 0 : key.hashCode()) ^ (value == null ? 0 : value.hashCode());
    }

    @Override
    public final String toString() {
        // Goes through getKey and getValue, so it also throws when there is no current entry.
        return getKey() + "=" + getValue();
    }
}
