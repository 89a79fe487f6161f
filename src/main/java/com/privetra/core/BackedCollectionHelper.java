package com.privetra.core;

/**
 * The ArrayCollectionHelper of one map or set: type 0 serves a CompactMap, any other type a
 * CompactSet (whose members are both key and value). target is that map or set.
 */
public final class BackedCollectionHelper extends ArrayCollectionHelper {
    public final int type;
    public final Object target;

    public BackedCollectionHelper(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final int getSize() {
        return type == 0 ? ((CompactMap) target).count : ((CompactSet) target).count;
    }

    @Override
    public final Object getEntry(int index, int offset) {
        if (type == 0) {
            CompactMap map = (CompactMap) target;
            return offset == 0 ? map.keys[index] : map.values[index];
        }
        return ((CompactSet) target).members[index];
    }

    @Override
    public final int indexOfKey(Object key) {
        return type == 0 ? ((CompactMap) target).indexOfKey(key) : ((CompactSet) target).indexOf(key);
    }

    /** The map itself; a set has no map view. */
    @Override
    public final IndexedMap getMap() {
        if (type == 0) {
            return (CompactMap) target;
        }
        throw new UnsupportedOperationException("not a map");
    }

    @Override
    public final void removeAt(int index) {
        if (type == 0) {
            ((CompactMap) target).removeAt(index);
        } else {
            ((CompactSet) target).removeAt(index);
        }
    }

    @Override
    public final void clearAll() {
        if (type == 0) {
            ((CompactMap) target).clear();
        } else {
            ((CompactSet) target).clear();
        }
    }
}
