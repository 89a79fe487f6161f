package com.privetra.core;

import java.util.Arrays;

/**
 * A small map kept in two parallel arrays (androidx's SimpleArrayMap): keys and values at the same
 * index, count entries in use, found by a linear search. Null keys are allowed.
 */
public class IndexedMap {
    public Object[] keys = new Object[4];
    public Object[] values = new Object[4];
    public int count;

    public final int indexOfKey(Object key) {
        for (int i = 0; i < count; i++) {
            Object k = keys[i];
            if (k == key || (k != null && k.equals(key))) {
                return i;
            }
        }
        return -1;
    }

    public final boolean containsKey(Object key) {
        return indexOfKey(key) >= 0;
    }

    public final Object keyAt(int index) {
        return keys[index];
    }

    public final Object setValueAt(int index, Object value) {
        Object old = values[index];
        values[index] = value;
        return old;
    }

    /** Stores value under key and returns the value it replaced, or null. */
    public Object put(Object key, Object value) {
        int index = indexOfKey(key);
        if (index >= 0) {
            return setValueAt(index, value);
        }
        if (count == keys.length) {
            keys = Arrays.copyOf(keys, count * 2);
            values = Arrays.copyOf(values, count * 2);
        }
        keys[count] = key;
        values[count] = value;
        count++;
        return null;
    }

    /** Removes the entry at index, keeping the order of the others, and returns its value. */
    public Object removeAt(int index) {
        Object old = values[index];
        int moved = count - index - 1;
        if (moved > 0) {
            System.arraycopy(keys, index + 1, keys, index, moved);
            System.arraycopy(values, index + 1, values, index, moved);
        }
        count--;
        keys[count] = null;
        values[count] = null;
        return old;
    }

    /** Removes key's entry and returns its value, or null when there was none. */
    public Object remove(Object key) {
        int index = indexOfKey(key);
        return index >= 0 ? removeAt(index) : null;
    }

    public void clear() {
        Arrays.fill(keys, 0, count, null);
        Arrays.fill(values, 0, count, null);
        count = 0;
    }
}
