package com.privetra.core;

import java.util.Arrays;

/**
 * A small set kept in one array (androidx's ArraySet): count members in use, in the order added,
 * found by a linear search. Its views edit it through a BackedCollectionHelper of another type
 * than 0.
 */
public class CompactSet {
    public Object[] members = new Object[4];
    public int count;

    public final int indexOf(Object o) {
        for (int i = 0; i < count; i++) {
            Object m = members[i];
            if (m == o || (m != null && m.equals(o))) {
                return i;
            }
        }
        return -1;
    }

    /** Adds o unless it is a member already; true when it was added. */
    public final boolean add(Object o) {
        if (indexOf(o) >= 0) {
            return false;
        }
        if (count == members.length) {
            members = Arrays.copyOf(members, count * 2);
        }
        members[count++] = o;
        return true;
    }

    public final Object removeAt(int index) {
        Object old = members[index];
        int moved = count - index - 1;
        if (moved > 0) {
            System.arraycopy(members, index + 1, members, index, moved);
        }
        members[--count] = null;
        return old;
    }

    public final void clear() {
        Arrays.fill(members, 0, count, null);
        count = 0;
    }

    public final int size() {
        return count;
    }
}
