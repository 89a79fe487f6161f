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
        // Mode 0 calls updateFocusedState. Any other mode clears suggestions with null, and only
        // when suggestionsAdapter is a SearchSuggestions.
        switch (mode) {
            case 0: view.updateFocusedState(); break;
            default: {
                if ((view.suggestionsAdapter != null) && (view.suggestionsAdapter instanceof SearchSuggestions)) ((SearchSuggestions)view.suggestionsAdapter).onSearchChanged(null);
            } break;
        }
    }
}
