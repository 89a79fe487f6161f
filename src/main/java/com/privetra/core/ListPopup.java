package com.privetra.core;

import android.content.Context;
import android.widget.ListView;

/**
 * The list inside a drop-down popup (SearchHost.listPopup). While the selection is hidden the
 * highlighted row is not drawn; a real selection by keys unhides it (SelectionListener).
 */
public class ListPopup extends ListView {
    public boolean listSelectionHidden;

    public ListPopup(Context context) {
        super(context);
    }

    public void setListSelectionHidden(boolean hidden) {
        listSelectionHidden = hidden;
        invalidate();
    }
}
