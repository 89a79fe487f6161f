/*
 * A ViewModel holding a SparseMap of entries; when it is cleared, each entry is released through
 * EntryHelper and the map is emptied.
 */
package com.privetra.core;

import androidx.lifecycle.ViewModel;

public final class EntriesViewModel extends ViewModel {
    public static final ModelFactory holder = new ModelFactory();
    public final SparseMap entries = new SparseMap();
    @Override
    public void onCleared() {
        super.onCleared();
        for (int index = 0; index < entries.size(); ++index) {
            EntryHelper.release(entries.valueAt(index));
        }
        // Slots up to count are nulled so the array stops holding the released entries, then count
        // and garbage are reset.
        int length = entries.count;
        Object[] array = entries.values;
        for (int index = 0; index < length; ++index) {
            array[index] = null;
        }
        entries.count = 0;
        entries.garbage = false;
    }
}
