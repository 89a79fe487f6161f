package com.privetra.core;

/**
 * A node of a vector drawable's tree (a VectorGroup or a VectorItem). By default a node does not
 * depend on the view state and ignores state changes.
 */
public abstract class VectorNode {
    public boolean isStateful() {
        return false;
    }

    /** Applies a new view state; true when the node's look changed. */
    public boolean onStateChange(int[] state) {
        return false;
    }
}
