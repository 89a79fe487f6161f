package com.privetra.core;

/**
 * Releases an entry of EntriesViewModel when the model is cleared: an entry that can be disposed
 * is disposed; anything else holds nothing to release.
 */
public final class EntryHelper {
    private EntryHelper() {
    }

    public static void release(Object entry) {
        if (entry instanceof Disposable) {
            ((Disposable) entry).dispose();
        }
    }
}
