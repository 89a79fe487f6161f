package com.privetra.core;

import android.content.res.Resources;

/**
 * Resources that tint the drawables they load (ThemedContextWrapper checks whether a context
 * already has them). It reads everything through the resources it wraps.
 */
public class ThemedResources extends Resources {
    public ThemedResources(Resources base) {
        super(base.getAssets(), base.getDisplayMetrics(), base.getConfiguration());
    }
}
