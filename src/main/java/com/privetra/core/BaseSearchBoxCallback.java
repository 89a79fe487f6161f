package com.privetra.core;

import android.content.Context;

/**
 * A presenter of a MenuBuilder (OverflowMenuPresenter): dismiss refreshes its views,
 * isMenuShowing flags the action items, updateMenuView hears the menu close, onMenuItemSelected
 * and isItemVisible expand and collapse an item's action view.
 */
public interface BaseSearchBoxCallback {
    void initForMenu(Context context, MenuBuilder menu);

    void dismiss();

    boolean isMenuShowing();

    void updateMenuView(MenuBuilder menu, boolean closeAll);

    boolean onSubMenuSelected(SubMenuBuilder subMenu);

    boolean onMenuItemSelected(MenuItemEntry item);

    boolean isItemVisible(MenuItemEntry item);

    void onRestoreState(SelectionHandler callback);
}
