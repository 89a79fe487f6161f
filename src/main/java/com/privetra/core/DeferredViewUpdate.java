/*
 * A Runnable that, when run, writes the on-screen bounds of target into the shared bounds Rect
 * through TransitionHelper.getBoundsOnScreen, and skips that step when target is null.
 */
package com.privetra.core;

import android.graphics.Rect;
import android.view.View;

public final class DeferredViewUpdate implements Runnable {
   public final PageFragment first;
   public final PageFragment second;
   public final boolean useSecond;
   public final View target;
   public final TransitionHelper helper;
   public final Rect bounds;

   public DeferredViewUpdate(PageFragment first, PageFragment second, boolean useSecond, NamedMap o, View target, TransitionHelper helper, Rect bounds) {
      this.first = first;
      this.second = second;
      this.useSecond = useSecond;
      this.target = target;
      this.helper = helper;
      this.bounds = bounds;
   }

   @Override
   public final void run() {
      // The getClass calls only dereference the chosen fragment and, when there is a target, the
      // helper, so run throws NullPointerException if either of those is null.
      if (this.useSecond) {
         this.second.getClass();
      } else {
         this.first.getClass();
      }

      View view = this.target;
      if (view != null) {
         this.helper.getClass();
         TransitionHelper.getBoundsOnScreen(view, this.bounds);
      }

   }
}
