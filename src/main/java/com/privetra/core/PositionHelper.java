package com.privetra.core;

import android.view.View;
import android.view.ViewGroup;

/**
 * A list's layout: how many children are laid out, and the adapter position of a child view.
 */
public abstract class PositionHelper {
    public abstract int getChildCount();

    /**
     * The adapter position of a child of a laid-out list. The list lays out every item as a child in
     * adapter order, so it is the child's index in its parent (-1 when detached).
     */
    public static int getPosition(View view) {
        return view.getParent() instanceof ViewGroup ? ((ViewGroup) view.getParent()).indexOfChild(view) : -1;
    }
}
