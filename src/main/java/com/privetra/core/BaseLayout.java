package com.privetra.core;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A linear layout built with a default style attribute (appcompat's LinearLayoutCompat as its
 * subclasses use it); ForegroundLayout draws over it.
 */
public abstract class BaseLayout extends LinearLayout {
    public BaseLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
