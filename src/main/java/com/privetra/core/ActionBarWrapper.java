package com.privetra.core;

/**
 * The support action bar: its toolbar delegate and the display options on it.
 */
public final class ActionBarWrapper {
    public final Object delegate;

    public ActionBarWrapper(ToolbarDelegate delegate) {
        this.delegate = delegate;
    }

    /** Sets the option bits in mask to those of options (4: home as up, 8: show title). */
    public void setDisplayOptions(int options, int mask) {
        ((ToolbarDelegate) delegate).setDisplayOptions((options & mask) | (((ToolbarDelegate) delegate).flags & ~mask));
    }
}
