package com.privetra.core;

import android.content.Context;
import android.database.Cursor;
import android.widget.CursorAdapter;

/**
 * The suggestions adapter of a SearchView (its suggestionsAdapter). onSearchChanged swaps in the cursor of the
 * new query's suggestions; null releases the old cursor (SearchViewRunnable does so).
 */
public abstract class SearchSuggestions extends CursorAdapter {
    public SearchSuggestions(Context context, Cursor cursor, int flags) {
        super(context, cursor, flags);
    }

    public void onSearchChanged(Cursor cursor) {
        changeCursor(cursor);
    }
}
