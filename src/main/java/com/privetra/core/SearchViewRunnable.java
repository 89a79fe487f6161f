package com.privetra.core;

import androidx.appcompat.widget.SearchView;

public final class SearchViewRunnable implements Runnable {
    public final SearchView view;
    public final int mode;

    public SearchViewRunnable(SearchView view, int mode) {
        this.mode = mode;
        this.view = view;
    }

    @Override
    public final void run() {
        // Mode 0 calls d. Any other mode clears suggestions with null, and only when I_9 is a
        // SearchSuggestions.
        switch (mode) {
            case 0: view.d(); break;
            default: {
                if ((view.I_9 != null) && (view.I_9 instanceof SearchSuggestions)) ((SearchSuggestions)view.I_9).onSearchChanged(null);
            } break;
        }
    }
}
