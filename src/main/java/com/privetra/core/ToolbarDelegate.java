package com.privetra.core;

import android.widget.Toolbar;

/**
 * Drives a Toolbar as the action bar: the title, and the display flags (4: home as up, 8: title).
 */
public final class ToolbarDelegate {
    public final Toolbar toolbar;
    public boolean titleSet;
    public CharSequence title;
    public int flags = 8;

    public ToolbarDelegate(Toolbar toolbar) {
        this.toolbar = toolbar;
        this.title = toolbar.getTitle();
    }

    public void setDisplayOptions(int newFlags) {
        int changed = flags ^ newFlags;
        flags = newFlags;
        if ((changed & 4) != 0) {
            toolbar.setNavigationIcon((newFlags & 4) != 0 ? toolbar.getContext().getDrawable(android.R.drawable.ic_media_previous) : null);
        }
        if ((changed & 8) != 0) {
            toolbar.setTitle((newFlags & 8) != 0 ? title : null);
        }
    }
}
