/*
 * Forwards a click on a suggestion row to the SearchView it was built with, passing only the row
 * position; the clicked view and row id are ignored.
 */
package com.privetra.core;

import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.widget.SearchView;

public final class SuggestionClickListener
    implements AdapterView.OnItemClickListener
{
    public final SearchView searchView;

    public SuggestionClickListener(SearchView searchview)
    {
        searchView = searchview;
    }

    @Override
    public final void onItemClick(AdapterView adapterview, View view, int position, long id)
    {
        searchView.onItemClicked(position);
    }
}
