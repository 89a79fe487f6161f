package com.privetra.core;

import android.view.View;

/**
 * An accessibility property of a view kept under a tag key: key is the view-tag id, type the
 * class of its value, and readFlag reads the value from the view itself.
 */
public abstract class AccessibilityProperty {
    public final int key;
    public final Class type;

    public AccessibilityProperty(int key, Class type) {
        this.key = key;
        this.type = type;
    }

    public abstract Object readFlag(View view);
}
