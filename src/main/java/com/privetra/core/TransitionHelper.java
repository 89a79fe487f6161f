package com.privetra.core;

import android.graphics.Rect;
import android.view.View;

/**
 * Fragment transition work (androidx's FragmentTransitionImpl); the app uses the bounds helper.
 */
public class TransitionHelper {
    /** Sets bounds to where the view is on the screen, with its current size. */
    public static void getBoundsOnScreen(View view, Rect bounds) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        bounds.set(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
    }
}
