package com.privetra.core;

import android.view.View;

/**
 * Gets the click on an item's view of a list (the settings rows). It is the rows' OnClickListener:
 * a click goes to onItemClick.
 */
public interface ItemViewClickListener extends View.OnClickListener {
    void onItemClick(View view);

    @Override
    default void onClick(View view) {
        onItemClick(view);
    }
}
