package com.privetra.core;

/**
 * A child of an action menu view that says whether it wants a divider on either side.
 */
public interface MenuChildView {
    boolean hasDividerBefore();

    boolean hasDividerAfter();
}
