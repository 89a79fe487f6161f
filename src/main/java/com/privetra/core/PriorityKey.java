/*
 * Comparable key ordered by primary ascending, then by secondary ascending. compareTo returns only
 * -1, 0 or 1 and casts its argument to PriorityKey.
 */
package com.privetra.core;

public final class PriorityKey implements Comparable {
    public int primary;
    public int secondary;

    @Override
    public final int compareTo(Object other) {
        int left = primary;
        int right = ((PriorityKey)other).primary;
        int result = -1;
        // E.g. (2,5) against (2,7) ties on primary and returns -1 from secondary.
        if (left < right) return -1;
        else if (left == right) {
            left = secondary;
            right = ((PriorityKey)other).secondary;
            if (left < right) return -1;
            else if (left == right) result = 0;
            else result = 1;
        } else if (left > right) result = 1;
        return result;
    }
}
