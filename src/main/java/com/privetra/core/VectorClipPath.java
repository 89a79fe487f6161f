package com.privetra.core;

/**
 * A clip path of a vector drawable: a VectorItem whose path clips the items drawn after it.
 */
public final class VectorClipPath extends VectorItem {
    public VectorClipPath() {
    }

    public VectorClipPath(VectorClipPath copy) {
        super(copy);
    }
}
