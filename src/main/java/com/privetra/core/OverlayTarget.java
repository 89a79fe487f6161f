package com.privetra.core;

/**
 * A view that follows touch exploration (TouchExplorationListener): while a screen reader explores
 * by touch it is focusable and not clickable, otherwise clickable. View subclasses implement it
 * with their own setClickable and setFocusable.
 */
public interface OverlayTarget {
    void setClickable(boolean clickable);

    void setFocusable(boolean focusable);

    static void onTouchExploration(OverlayTarget target, boolean touchExplorationEnabled) {
        target.setClickable(!touchExplorationEnabled);
        target.setFocusable(touchExplorationEnabled);
    }
}
