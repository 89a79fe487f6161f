/*
 * Re-checks a popup on each global layout pass, with kind deciding how holder is cast: 0 a
 * cascading popup, 1 a standard popup, 2 a spinner popup, anything else an edit host. For the
 * popup kinds it dismisses the popup once its anchor is no longer visible and otherwise shows it
 * again. Kinds 0 and 1 leave modal popups untouched.
 */
package com.privetra.core;

import android.view.View;
import android.view.ViewTreeObserver;

import java.util.ArrayList;
import java.util.WeakHashMap;

public final class LayoutWatcher implements ViewTreeObserver.OnGlobalLayoutListener {

    public final int kind;
    public final Object holder;

    public LayoutWatcher(int kind, Object holder) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public void onGlobalLayout() {

        switch (kind) {
            case 0: {
                CascadingPopup dialog = (CascadingPopup) holder;
                if (!dialog.isShowing()) {
                    break;
                }
                ArrayList<PopupMenuInfo> menuViewItems = (ArrayList<PopupMenuInfo>) dialog.items;
                // An open cascading popup with no menus has nothing to show again.
                if (menuViewItems.size() == 0) {
                    break;
                }
                PopupMenuInfo firstItem = menuViewItems.get(0);
                // Only the first menu's window decides modality for the whole cascade.
                boolean isModal = firstItem.window.modal;
                if (isModal) {
                    break;
                }
                boolean viewVisibility = false;
                if (null != dialog.anchorView) {
                    viewVisibility = dialog.anchorView.isShown();
                }
                if (!viewVisibility) {
                    dialog.dismiss();
                    break;
                }

                // Every menu window in the cascade is shown again, not just the first.
                for (PopupMenuInfo menuViewItem : menuViewItems) {
                    menuViewItem.window.show();
                }
            }
            break;
            case 1: {
                StandardPopup helper = (StandardPopup) holder;
                if (!helper.isShowing()) {
                    break;
                }
                PopupListWindow popup = helper.popup;
                if (!popup.modal) {
                    boolean viewVisibility = false;
                    if (null != helper.anchorView) {
                        viewVisibility = helper.anchorView.isShown();
                    }
                    if (viewVisibility) {
                        popup.show();
                    } else {
                        helper.dismiss();
                    }
                }
            }
            break;
            case 2: {
                SpinnerPopup tooltip = (SpinnerPopup) holder;
                View anchor = tooltip.anchor;
                WeakHashMap map = ViewSupport.viewMap;
                // The anchor counts as visible only when it is attached and some part of it is on
                // screen. getGlobalVisibleRect also fills tooltip.visibleRect.
                boolean isToolTipVisible = anchor.isAttachedToWindow()
                        && anchor.getGlobalVisibleRect(tooltip.visibleRect);
                if (!isToolTipVisible) {
                    tooltip.dismiss();
                    break;
                }
                // Updates the content width before showPopup, so the popup is shown again at that
                // width.
                tooltip.updateContentWidth();
                SpinnerPopup.showPopup(tooltip);
            }
            break;
            // Reads the edit host's controller and takes no further action on layout.
            default: {
                EditHost editHost = (EditHost) holder;
                EditController controller = editHost.controller;
            }
            break;
        }
    }
}
