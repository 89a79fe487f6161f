/*
 * Routes list-selection events by kind. Kind 0 treats target as a SearchHost and unhides the list
 * selection in its popup when a real position is chosen. Every other kind treats target as a
 * SearchView and forwards the position. Clearing the selection does nothing.
 */
package com.privetra.core;

import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.widget.SearchView;

public final class SelectionListener implements AdapterView.OnItemSelectedListener {
   public final int kind;
   public final Object target;

   public SelectionListener(int kind, Object target) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void onItemSelected(AdapterView parent, View view, int position, long id) {
      switch(this.kind) {
      case 0:
         // -1 is AdapterView.INVALID_POSITION, so nothing is unhidden for it.
         if (position != -1) {
            ListPopup popup = ((SearchHost)this.target).listPopup;
            if (popup != null) {
               popup.setListSelectionHidden(false);
            }
         }
         break;
      // target must be a SearchView for any kind other than 0, or the cast throws
      // ClassCastException.
      default:
         ((SearchView)this.target).onItemSelected(position);
      }

   }

   @Override
   public final void onNothingSelected(AdapterView parent) {
   }
}
