package com.privetra.core;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Set;

/**
 * What the collection views of an array-backed map or set (MapCollectionView) need from it
 * (androidx's MapCollections): entries by index, where offset 0 is the key and 1 the value.
 */
public abstract class ArrayCollectionHelper {
    public abstract int getSize();

    public abstract Object getEntry(int index, int offset);

    public abstract int indexOfKey(Object key);

    public abstract IndexedMap getMap();

    public abstract void removeAt(int index);

    public abstract void clearAll();

    /** Fills array (or a new one of its type when too small) with the keys or values at offset. */
    public final Object[] toArray(int offset, Object[] array) {
        int size = getSize();
        if (array.length < size) {
            array = (Object[]) Array.newInstance(array.getClass().getComponentType(), size);
        }
        for (int i = 0; i < size; i++) {
            array[i] = getEntry(i, offset);
        }
        if (array.length > size) {
            array[size] = null;
        }
        return array;
    }

    /** Whether object is a set of the same size holding every member of set. */
    public static boolean equalsSet(Set set, Object object) {
        if (set == object) {
            return true;
        }
        if (!(object instanceof Set)) {
            return false;
        }
        Set other = (Set) object;
        try {
            return set.size() == other.size() && set.containsAll(other);
        } catch (NullPointerException | ClassCastException e) {
            return false;
        }
    }

    /** Removes every key of map not in collection; true when any was removed. */
    public static boolean retainAllKeys(IndexedMap map, Collection collection) {
        int oldCount = map.count;
        for (int i = map.count - 1; i >= 0; i--) {
            if (!collection.contains(map.keyAt(i))) {
                map.removeAt(i);
            }
        }
        return oldCount != map.count;
    }
}
