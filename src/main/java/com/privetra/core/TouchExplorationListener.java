package com.privetra.core;

import android.view.accessibility.AccessibilityManager;

/**
 * Equality and hash depend only on holder, so two listeners for the same holder are
 * interchangeable in sets, maps and remove calls.
 */
public final class TouchExplorationListener implements AccessibilityManager.TouchExplorationStateChangeListener {
    public final OverlayHolder holder;

    public TouchExplorationListener(OverlayHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onTouchExplorationStateChanged(boolean touchExplorationEnabled) {
        // holder.target must be an OverlayTarget, or this cast throws on every change.
        OverlayTarget.onTouchExploration((OverlayTarget) holder.target, touchExplorationEnabled);
    }

    @Override
    public final boolean equals(Object obj) {
        // Check if the object is this instance itself
        if (this == obj) {
            return true;
        }

        // Ensure the object is not null and is of the same class
        if (!(obj instanceof TouchExplorationListener)) {
            return false;
        }

        // Cast the object to TouchExplorationListener
        TouchExplorationListener other = (TouchExplorationListener) obj;

        // Compare field values
        return this.holder.equals(other.holder);
    }

    @Override
    public final int hashCode() {
        return holder.hashCode();
    }
}
