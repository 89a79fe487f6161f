package com.privetra.core;

import android.view.View;

/**
 * Removes a view from the overlay it was added to.
 */
public interface ViewRemover {
    void removeFromOverlay(View view);
}
