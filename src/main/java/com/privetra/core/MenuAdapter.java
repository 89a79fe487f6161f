/*
 * Feeds a list of menu rows from the presenter's menu. Every count, item and row lookup goes
 * through getItems, which refreshes the menu's split before reading overflowItems, so the list
 * follows menu changes without a separate refresh step.
 */
package com.privetra.core;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * The rows of a ListMenuPresenter: the items of its menu that are not action buttons
 * (overflowItems), one title row each. Position i is overflowItems.get(i).
 */
public final class MenuAdapter extends BaseAdapter {
    public final ListMenuPresenter presenter;

    public MenuAdapter(ListMenuPresenter presenter) {
        this.presenter = presenter;
    }

    public final ArrayList getItems() {
        MenuBuilder menu = presenter.menu;
        // With no menu attached yet, the list is empty; a new list is returned each time, not
        // shared state.
        if (menu == null) return new ArrayList();
        // Refreshing first keeps overflowItems matched to current visibility and action flags. The
        // refresh returns at once when nothing changed.
        menu.refreshMenuItems();
        return menu.overflowItems;
    }

    @Override
    public int getCount() {
        return getItems().size();
    }

    @Override
    public MenuItemEntry getItem(int position) {
        return (MenuItemEntry) getItems().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused only when it is a TextView; otherwise simple_list_item_1 is
        // inflated, whose root is a TextView.
        TextView row = convertView instanceof TextView ? (TextView) convertView
                : (TextView) presenter.inflater.inflate(android.R.layout.simple_list_item_1, parent, false);
        MenuItemEntry item = getItem(position);
        row.setText(item.getTitle());
        row.setEnabled(item.isEnabled());
        // Passing a null icon clears any icon left on a reused row.
        row.setCompoundDrawablesRelativeWithIntrinsicBounds(item.getIcon(), null, null, null);
        return row;
    }
}
