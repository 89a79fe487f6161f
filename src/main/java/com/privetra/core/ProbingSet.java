/*
 * Keeps a set of distinct objects in one power-of-two array, using open addressing with linear
 * probing. add hashes an object to its home slot and walks forward past occupied slots until it
 * finds an equal object or a null. It stores the object there, and doubles the table once size
 * reaches three quarters of the capacity. shiftAfterRemove closes the gap left by a removal by
 * pulling later entries of the cluster back, so a search that stops at the first null still finds
 * every entry.
 */
package com.privetra.core;

public final class ProbingSet {
    /**
     * 32 - numberOfLeadingZeros(15) is 4, so the table starts with 16 slots, mask 15 and threshold
     * 12.
     */
    public Object[] table = new Object[1 << (32 - Integer.numberOfLeadingZeros(15))];
    public int mask = this.table.length - 1;
    public int size;
    public int threshold = (int) ((float) this.table.length * 0.75f);

    // Open addressing with linear probing; the multiplier spreads the hash codes over the table.
    public void add(Object obj) {
        Object[] array = this.table;
        int currentMask = this.mask;
        // obj must be non-null; a duplicate is detected with equals and leaves the set unchanged.
        int hashCode = obj.hashCode() * -1640531527;
        // Folding the high 16 bits down lets them affect the slot, since the mask keeps only the
        // low bits.
        int slot = (hashCode ^ (hashCode >>> 16)) & currentMask;
        Object existing = array[slot];
        if (existing != null) {
            if (existing.equals(obj)) {
                return;
            }
            while (true) {
                // The probe wraps around through the mask, and it always ends because the
                // threshold keeps at least one slot empty.
                slot = (slot + 1) & currentMask;
                Object probed = array[slot];
                if (probed != null) {
                    if (probed.equals(obj)) {
                        return;
                    }
                } else {
                    break;
                }
            }
        }
        array[slot] = obj;
        int newSize = this.size + 1;
        this.size = newSize;
        // For example, the 12th object in a 16-slot table triggers growth to 32 slots with
        // threshold 24.
        if (newSize >= this.threshold) {
            Object[] oldTable = this.table;
            int index = oldTable.length;
            int newCapacity = index << 1;
            int newMask = newCapacity - 1;
            Object[] newTable = new Object[newCapacity];
            int remaining = this.size;
            while (true) {
                int nextRemaining = remaining - 1;
                if (remaining != 0) {
                    do {
                        // Old slots are walked from the end, skipping nulls, until all size
                        // entries have been moved; index starts at the old length.
                        index--;
                    } while (oldTable[index] == null);
                    int rehash = oldTable[index].hashCode() * -1640531527;
                    int newSlot = (rehash ^ (rehash >>> 16)) & newMask;
                    if (newTable[newSlot] != null) {
                        while (true) {
                            newSlot = (newSlot + 1) & newMask;
                            if (newTable[newSlot] == null) {
                                break;
                            }
                        }
                    }
                    newTable[newSlot] = oldTable[index];
                    remaining = nextRemaining;
                } else {
                    this.mask = newMask;
                    this.threshold = (int) (((float) newCapacity) * 0.75f);
                    this.table = newTable;
                    return;
                }
            }
        }
    }

    /**
     * index is the slot of the removed entry, which this method overwrites; size is decremented
     * here.
     */
    public void shiftAfterRemove(int index, int tableMask, Object[] array) {
        Object obj;
        this.size--;
        while (true) {
            int next = index + 1;
            while (true) {
                next &= tableMask;
                obj = array[next];
                if (obj == null) {
                    // A null ends the cluster, so the last hole is cleared.
                    array[index] = null;
                    return;
                }
                int hashCode = obj.hashCode() * -1640531527;
                int home = (hashCode ^ (hashCode >>> 16)) & tableMask;
                // An entry moves into the hole only when its home slot is not cyclically within
                // (index, next], since otherwise it would sit before its home and searches would
                // miss it; for example, with 16 slots and a hole at 14, an entry at 15 whose home
                // is 15 stays.
                if (index <= next) {
                    if (index >= home || home > next) {
                        break;
                    }
                    next++;
                } else if (index >= home && home > next) {
                    break;
                } else {
                    next++;
                }
            }
            array[index] = obj;
            index = next;
        }
    }
}
