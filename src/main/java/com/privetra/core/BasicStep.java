package com.privetra.core;

/**
 * A step that moves and resizes views to their new bounds (androidx ChangeBounds).
 */
public final class BasicStep extends BaseTransition {
    public BasicStep() {
    }
}
