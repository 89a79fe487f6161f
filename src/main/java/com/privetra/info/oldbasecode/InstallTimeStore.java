package com.privetra.info.oldbasecode;

import android.content.Context;

/**
 * Called when the libraries are first initialised (after consent), with the time. Nothing in the
 * app reads an install time back from a store, so nothing is kept.
 */
public final class InstallTimeStore {
    public static void record(Context context, long time) {
    }
}
