/*
 * Shows a menu's items in a modal ListPopupWindow that this object also listens to for clicks.
 * Each show rebuilds shownItems and the row titles from the menu, sizes the window to its widest
 * row and opens it. A row click then reads shownItems by position, so that list must come from the
 * latest show.
 */
package com.privetra.core;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListPopupWindow;
import android.widget.PopupWindow;

import java.util.ArrayList;

/**
 * The popup list of a MenuPopup: one row per item title (the visible items, or with
 * overflowOnly the menu's overflowItems). A click closes the list, runs the item's click
 * listener and closes the whole menu.
 */
public final class PopupController implements AdapterView.OnItemClickListener, ShowablePopup {
    public final Context context;
    public final MenuBuilder menu;
    public final boolean overflowOnly;
    public final ListPopupWindow window;
    /**
     * Rows in display order as of the last show; position i in onItemClick is element i here.
     */
    public final ArrayList shownItems = new ArrayList();
    public ConfigImpl callback;
    public boolean forceShowIcon;

    public PopupController(Context context, MenuBuilder menu, boolean overflowOnly, PopupWindow.OnDismissListener onDismiss) {
        this.context = context;
        this.menu = menu;
        this.overflowOnly = overflowOnly;
        window = new ListPopupWindow(context);
        window.setModal(true);
        window.setOnItemClickListener(this);
        window.setOnDismissListener(onDismiss);
    }

    public void setCallback(ConfigImpl callback) {
        this.callback = callback;
    }

    public void setForceShowIcon(boolean forceShowIcon) {
        this.forceShowIcon = forceShowIcon;
    }

    public boolean isShowing() {
        return window.isShowing();
    }

    public void dismiss() {
        if (window.isShowing()) window.dismiss();
    }

    public void show(View anchor, int gravity, int x, int y, boolean useOffsets) {
        shownItems.clear();
        if (overflowOnly) {
            // Refreshed first so that overflowItems reflects the menu's current state before it is
            // copied.
            menu.refreshMenuItems();
            shownItems.addAll(menu.overflowItems);
        } else {
            shownItems.addAll(menu.getVisibleItems());
        }
        ArrayList titles = new ArrayList();
        for (int i = 0; i < shownItems.size(); i++) titles.add(((MenuItemEntry) shownItems.get(i)).getTitle());
        ArrayAdapter adapter = new ArrayAdapter(context, android.R.layout.simple_list_item_1, titles);
        window.setAdapter(adapter);
        window.setAnchorView(anchor);
        window.setDropDownGravity(gravity);
        // Offsets change only when useOffsets is true; otherwise the window keeps the ones it
        // already had.
        if (useOffsets) {
            window.setHorizontalOffset(x);
            window.setVerticalOffset(y);
        }
        // The list is as wide as its widest row, not as the (small) anchor.
        int widest = 0;
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        View row = null;
        // A detached parent lets getView inflate rows with layout params. The rows are only
        // measured, never attached, and one view is passed back as the reused view for each index.
        ViewGroup parent = new android.widget.FrameLayout(context);
        for (int i = 0; i < adapter.getCount(); i++) {
            row = adapter.getView(i, row, parent);
            // UNSPECIFIED lets each row report its natural width: rows of 120 and 200 px give a
            // content width of 200, and an empty menu gives 0.
            row.measure(spec, spec);
            widest = Math.max(widest, row.getMeasuredWidth());
        }
        window.setContentWidth(widest);
        window.show();
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        MenuItemEntry item = (MenuItemEntry) shownItems.get(position);
        // The list closes even when the item is disabled or has no listener; only the listener
        // call is skipped.
        dismiss();
        if (item.isEnabled() && (item.menuItemClickListener != null)) item.menuItemClickListener.onMenuItemClick(item);
        // A submenu's list closes its root menu, whose presenters close the other lists.
        MenuBuilder root = menu;
        while (root instanceof SubMenuBuilder) root = ((SubMenuBuilder) root).parentMenu;
        root.setSelected(true);
    }
}
