/*
 * Presents a MenuBuilder as a list and opens sub-menus as dialogs. onSubMenuSelected pairs a
 * MenuDialogHelper with a new nested presenter that uses the helper as its callback. That
 * presenter's updateMenuView therefore ends in the helper's setSelected, which dismisses the
 * dialog, and dialog clicks and keys go to the helper. initForMenu must supply the menu before
 * onItemClick runs.
 */
package com.privetra.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;

import androidx.appcompat.view.menu.ExpandedMenuView;

public final class ListMenuPresenter implements BaseSearchBoxCallback,AdapterView.OnItemClickListener {
	public Context context;
	public MenuBuilder menu;
    public LayoutInflater inflater;
	public SelectionHandler callback;
	public MenuAdapter adapter;
	public ExpandedMenuView menuView;

	public ListMenuPresenter(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public final void updateMenuView(MenuBuilder menu,boolean cleared) {
		if (callback != null) {
			callback.setSelected(menu, cleared);
		}
	}

	@Override
	public final boolean onSubMenuSelected(SubMenuBuilder subMenu) {
		// A sub-menu with no visible items opens nothing and returns false.
		if (!subMenu.hasVisibleItems()) {
			return false;
		}
		// Display a sub-menu by creating a new menu with the items from this
		// sub-menu.
		MenuDialogHelper subMenuDialogHelper = new MenuDialogHelper(subMenu);
		Context builder = subMenu.context;
		BitmapResult dialogBuilder = new BitmapResult(builder);
		DialogParams params = (DialogParams) dialogBuilder.params;

		subMenuDialogHelper.listPresenter = new ListMenuPresenter(
				params.context);
		subMenuDialogHelper.listPresenter.callback = subMenuDialogHelper;
		subMenu.addMenuPresenter(subMenuDialogHelper.listPresenter, builder);

        ListMenuPresenter presenter = subMenuDialogHelper.listPresenter;
        // The adapter is created lazily and is handed to the dialog's list through params.
        if (presenter.adapter == null) {
            presenter.adapter = new MenuAdapter(presenter);
        }

		params.adapter=presenter.adapter;
		params.onClickListener=subMenuDialogHelper;
		

		View headerView = subMenu.headerView;
        // A header view replaces the title and icon; those are used only without it.
        if (headerView != null) {

            // If the sub menu supplies a header, use it
            params.customTitleView = headerView;
        } else {
			// Otherwise use titles
			params.title = subMenu.headerTitle;
			params.icon = subMenu.headerIcon;
        }

		params.onKeyListener=subMenuDialogHelper;

		subMenuDialogHelper.dialog =dialogBuilder.create();
		subMenuDialogHelper.dialog.setOnDismissListener(subMenuDialogHelper);


        // Set per-window attributes for menu-specific window behavior.
        WindowManager.LayoutParams lp = subMenuDialogHelper.dialog.getWindow().getAttributes();
		// Both window attributes are set before show() so the window opens with them.
		lp.type = WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG;
        lp.flags |= WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM;

		subMenuDialogHelper.dialog.show();

		// The presenter's own callback learns which sub-menu opened.
		if (callback != null) {
			callback.isSelected(subMenu);
		}
		return true;
	}

	@Override
	public final void initForMenu(Context context, MenuBuilder menu) {
		// The constructor's context is replaced only when it is non-null.
		if (this.context != null) {
			this.context = context;
			if(inflater==null)
			inflater = LayoutInflater.from(this.context);
		}
		this.menu = menu;
		if(adapter!=null){
		adapter.notifyDataSetChanged();
		}
	}

	@Override
	public final void onRestoreState(SelectionHandler callback) {
		this.callback = callback;
	}

	@Override
	public final boolean isMenuShowing() {
		// isMenuShowing, onMenuItemSelected and isItemVisible always answer false.
		return false;
	}

	@Override
	public final boolean onMenuItemSelected(MenuItemEntry item) {
		return false;
	}

	@Override
	public final boolean isItemVisible(MenuItemEntry item) {
		return false;
	}

	@Override
	public final void dismiss() {
		// dismiss only refreshes the adapter, if one exists.
		if(adapter!=null){
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int position, long id) {
		// Needs menu and adapter set. The item at position runs with this presenter and flags 0.
		menu.performItemAction(adapter.getItem(position), ListMenuPresenter.this, 0);
	}
	
}
