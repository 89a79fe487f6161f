package com.privetra.core;

import android.util.SparseArray;

/**
 * Objects keyed by int (DrawableStateWrapper's state ids); clone gives an independent copy.
 */
public class IntObjectMap extends SparseArray<Object> {
    @Override
    public IntObjectMap clone() {
        return (IntObjectMap) super.clone();
    }
}
