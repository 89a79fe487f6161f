package com.privetra.core;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * A view showing a progress value; ProgressUpdateListener sets progress from an animator and
 * calls postInvalidate to redraw it.
 */
public class ProgressView extends View {
    public float progress;

    public ProgressView(Context context) {
        super(context);
    }

    public ProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
