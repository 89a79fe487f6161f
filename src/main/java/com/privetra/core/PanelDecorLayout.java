package com.privetra.core;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The frame that holds an options panel's views in the window (appcompat's ListMenuDecorView).
 */
public class PanelDecorLayout extends FrameLayout {
    public PanelDecorLayout(Context context) {
        super(context);
    }
}
