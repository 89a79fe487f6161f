/*
 * Forwards touches that start in a text-bounds rectangle to a SearchView's autocomplete field. The
 * gesture is kept while it stays within the touch slop around that rectangle. The press state set
 * on ACTION_DOWN decides whether later events are forwarded, and each forwarded event is moved
 * into the delegate's coordinates before dispatch.
 */
package com.privetra.core;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.appcompat.widget.SearchView;

public final class ExpandedTouchDelegate extends TouchDelegate {
   public final Rect targetRect;
   /**
    * System touch slop in pixels. slopRect is targetRect grown by it on every side, so
    * (0,0,100,50) with slop 8 gives (-8,-8,108,58).
    */
   public final int slop;
   public final Rect slopRect;
   public final Rect delegateRect;
   public final View delegateView;
   public boolean pressed;

   @Override
   public final boolean onTouchEvent(MotionEvent event) {
      int x = (int) event.getX();
      int y = (int) event.getY();
      boolean sendToDelegate = false;
      boolean hit = true;
      switch (event.getAction()) {
         case MotionEvent.ACTION_DOWN:
            if (targetRect.contains(x, y)) {
               pressed = true;
               sendToDelegate = true;
            }
            break;
         case MotionEvent.ACTION_UP:
         case MotionEvent.ACTION_MOVE:
            sendToDelegate = pressed;
            if (sendToDelegate && !slopRect.contains(x, y)) {
               hit = false;
            }
            break;
         case MotionEvent.ACTION_CANCEL:
            sendToDelegate = pressed;
            pressed = false;
            break;
      }
      if (sendToDelegate) {
         // While still within the slop, a point outside delegateRect is moved to the view's centre
         // so the view treats it as inside. Otherwise the point is only shifted by delegateRect's
         // origin.
         if (hit && !delegateRect.contains(x, y)) {
            event.setLocation(delegateView.getWidth() / 2, delegateView.getHeight() / 2);
         } else {
            event.setLocation(x - delegateRect.left, y - delegateRect.top);
         }
         sendToDelegate = delegateView.dispatchTouchEvent(event);
      }
      return sendToDelegate;
   }

   public ExpandedTouchDelegate(Rect textBound, Rect delegateBound, SearchView.SearchAutoComplete autoComplete) {
      super(textBound, autoComplete);
      slop = ViewConfiguration.get(autoComplete.getContext()).getScaledTouchSlop();
      targetRect = new Rect();
      slopRect = new Rect();
      delegateRect = new Rect();
      targetRect.set(textBound);
      slopRect.set(textBound);
      slopRect.inset(-slop, -slop);
      delegateRect.set(delegateBound);
      delegateView = autoComplete;
   }
}
