package com.privetra.core;

import android.util.LongSparseArray;

/**
 * Objects keyed by long (DrawableStateWrapper's transitions); clone gives an independent copy.
 */
public class LongObjectMap extends LongSparseArray<Object> {
    @Override
    public LongObjectMap clone() {
        return (LongObjectMap) super.clone();
    }
}
