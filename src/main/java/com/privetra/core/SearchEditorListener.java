/*
 * Editor-action listener that ties a SearchView's text field to its query submission. Both
 * actionId and the KeyEvent are ignored, so every action, not only search or Enter, submits the
 * query.
 */
package com.privetra.core;

import android.view.KeyEvent;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;

/**
 * Every editor action, Enter included, is consumed and forwarded to searchView.onSubmitQuery().
 */
public final class SearchEditorListener implements TextView.OnEditorActionListener {
   public final SearchView searchView;

   public SearchEditorListener(SearchView searchView) {
      this.searchView = searchView;
   }

   @Override
   public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
      this.searchView.onSubmitQuery();
      return true;
   }
}
