/*
 * Adds accessibility behaviour to one of several widget kinds chosen by kind, and each branch
 * casts target to its own type: 0 is a RecyclerDelegate's recycler view, 1 a CancelableDialog, 2 a
 * CheckableImageButton, and any other value a NavigationMenuItemView. Node info is filled by the
 * wrapped platform delegate first and then adjusted for the kind. Events and actions fall back to
 * the superclass. A kind that does not match target's real type fails with ClassCastException on
 * first use.
 */
package com.privetra.core;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.internal.NavigationMenuItemView;

public final class AccessibilityDelegateCompat2 extends AccessibilityDelegateCompat {
   /**
    * Selects the branch in every override and is fixed at construction.
    */
   public final int kind;
   public final Object target;

   @Override
   public final void onInitializeAccessibilityEvent(View host, AccessibilityEvent event) {
      // Only kind 2 changes the event, copying the button's checked state so the event agrees with
      // the node info set below.
      switch (kind) {
         case 2:
            super.onInitializeAccessibilityEvent(host, event);
            event.setChecked(((CheckableImageButton)target).isChecked());
            break;
            default:
            super.onInitializeAccessibilityEvent(host, event);
      }
   }

   @Override
   public final boolean performAccessibilityAction(View host, int action, Bundle args) {
      int mode = kind;
      Object o = target;
      switch (mode) {
         // Returns true when the superclass handled the action; otherwise this branch returns
         // false.
         case 0:
            if (!super.performAccessibilityAction(host, action, args)) {
               RecyclerDelegate recyclerDelegate = (RecyclerDelegate)o;
               RecyclerView view = recyclerDelegate.recyclerView;
               if (view.firstLayoutComplete && !view.dataSetHasChangedAfterLayout && !view.adapterHelper.hasPendingUpdates()) {
                  if (view.getLayoutManager() != null) {
                     RecyclerState state = view.getLayoutManager().recyclerView.state;
                  }
               }
               return false;
            } else {
               return true;
            }
         case 1:
            // Dismiss is honoured only while the dialog is cancelable, matching the node info that
            // advertises ACTION_DISMISS only then; other actions go to the superclass.
            if (action == AccessibilityNodeInfo.ACTION_DISMISS && ((CancelableDialog) o).cancelable) {
               ((CancelableDialog) o).cancel();
               return true;
            }
            return super.performAccessibilityAction(host, action, args);
      }
      return super.performAccessibilityAction(host, action, args);
   }

   @Override
   public final void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeWrapper info) {
      AccessibilityNodeInfo nodeInfo = info.node;
      int mode = kind;
      Object o = target;
      // This is the raw platform delegate, so the base node is filled from the unwrapped
      // AccessibilityNodeInfo before each kind adds to it.
      View.AccessibilityDelegate delegate = super.delegate;
      switch (mode) {
         case 0:
            delegate.onInitializeAccessibilityNodeInfo(host, nodeInfo);
            RecyclerDelegate recyclerDelegate = (RecyclerDelegate)o;
            RecyclerView view = recyclerDelegate.recyclerView;
            // Per-item info is added only after the first layout, with no data change since that
            // layout, no pending adapter updates and a layout manager attached.
            if (view.firstLayoutComplete && !view.dataSetHasChangedAfterLayout && !view.adapterHelper.hasPendingUpdates() && view.getLayoutManager() != null) {
               view.getLayoutManager().onInitializeAccessibilityNodeInfoForItem(host, info);
            }
            break;
         case 1:
            delegate.onInitializeAccessibilityNodeInfo(host, nodeInfo);
            // Dismissable is set in both branches, and ACTION_DISMISS is added only when
            // cancelable, mirroring the check in performAccessibilityAction.
            if (((CancelableDialog) o).cancelable) {
               nodeInfo.addAction(AccessibilityNodeInfo.ACTION_DISMISS);
               nodeInfo.setDismissable(true);
            } else {
               nodeInfo.setDismissable(false);
            }
            break;
         case 2:
            delegate.onInitializeAccessibilityNodeInfo(host, nodeInfo);
            nodeInfo.setCheckable(true);
            nodeInfo.setChecked(((CheckableImageButton) o).isChecked());
            break;
            default:
            delegate.onInitializeAccessibilityNodeInfo(host, nodeInfo);
            // Every kind other than 0, 1 and 2 lands here, so target must then be a
            // NavigationMenuItemView.
            nodeInfo.setCheckable(((NavigationMenuItemView)o).checkable);
     }
   }

   /**
    * kind is taken as given, so the caller must pair it with a callback of the matching widget
    * type.
    */
   public AccessibilityDelegateCompat2(KeyEvent.Callback callback, int kind) {
      this.kind = kind;
      target = callback;
   }

   /**
    * Fixes kind to 0, the recycler branch.
    */
   public AccessibilityDelegateCompat2(RecyclerDelegate recyclerDelegate) {
      super();
      kind = 0;
      target = recyclerDelegate;
   }
}
