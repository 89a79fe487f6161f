/*
 * Sorts ListItemHolder objects in four steps: attachment to a RecyclerView decides first, then the
 * pinned flag, then priority, then position.
 */
package com.privetra.core;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Comparator;

// Orders items attached to a RecyclerView first, then pinned ones, then by priority and position.
public final class ItemOrderComparator implements Comparator {
   @Override
   public final int compare(Object first, Object second) {
      ListItemHolder lhs = (ListItemHolder)first;
      ListItemHolder rhs = (ListItemHolder)second;
      RecyclerView view = lhs.recyclerView;
      byte after = 1;
      int result;
      // The XOR is true when exactly one of the two is attached, and the attached one sorts first.
      if (view == null ^ rhs.recyclerView == null) {
         result = lhs.recyclerView != null ? -1 : 1;
         return result;
      } else if (lhs.pinned != rhs.pinned) {
         result = after;
         if (lhs.pinned) {
            result = -1;
         }

         return result;
      } else {
         // Higher priority sorts first: priorities 5 and 2 give 2 - 5 = -3, putting lhs ahead.
         // Ties fall back to ascending position.
         result = rhs.priority - lhs.priority;
         return result != 0 ? result : lhs.position - rhs.position;
      }
   }
}
