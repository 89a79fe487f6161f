/*
 * Connects a sub-menu dialog to its MenuBuilder. Item clicks run the chosen item, and a back or
 * menu key press is tracked from down to up before it closes the menu. Any dismissal is reported
 * through listPresenter. The dialog and listPresenter must be set before the dialog shows.
 */
package com.privetra.core;

import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;

public final class MenuDialogHelper implements DialogInterface.OnKeyListener, DialogInterface.OnClickListener, DialogInterface.OnDismissListener, SelectionHandler {
	/** The {@link MenuBuilder} that this MenuDialogHelper is associated with. */
	public final MenuBuilder menu;

	public AppDialog dialog;
	public ListMenuPresenter listPresenter;
	
	public MenuDialogHelper(MenuBuilder menu) {
		this.menu = menu;
	}
	
	@Override
	public final void setSelected(MenuBuilder menu, boolean allMenusAreClosing) {
		// Closes the dialog when all menus are closing or when the named menu is this helper's
		// own. Any other menu leaves it open.
		if (allMenusAreClosing || menu == this.menu) {
			if (dialog != null) {
				dialog.dismiss();
			}
		}
	}
	
	@Override
	public final boolean isSelected(MenuBuilder subMenuBuilder) {
		// We don't own any submenus
		return false;
	}
	
	/** {@inheritDoc} */
	@Override
	public final void onClick(DialogInterface dialog, int which) {
        // The adapter is made lazily, and the item at which runs with no presenter.
        if (listPresenter.adapter == null)
			listPresenter.adapter = new MenuAdapter(listPresenter);
        menu.performItemAction(
				listPresenter.adapter.getItem(which), null, 0);
    }
	
	/** {@inheritDoc} */
	@Override
	public final void onDismiss(DialogInterface dialog) {
		// Passes true so the callback chain treats all menus as closing.
		listPresenter.updateMenuView(menu, true);
	}
	
	/** {@inheritDoc} */
	@Override
	public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		
		MenuBuilder menu = this.menu;

		Window win;
		switch (keyCode) {
		case KeyEvent.KEYCODE_MENU:
        case KeyEvent.KEYCODE_BACK: {
			
			// If the event was the menu key or back key
            if (event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
                
            	// Tracking requires a view (e.g. decor view)
                win = this.dialog.getWindow();
                if (win != null) {
                	
                	// Start tracking when it is time to close
	            	View decor = win.getDecorView();
                    if (decor != null) {
	            		KeyEvent.DispatcherState ds = decor.getKeyDispatcherState();
	            		if (ds != null) {
	            			ds.startTracking(event, this);
							
							return true;
						}
	            	}
	            }
                
            } else if (event.getAction() == KeyEvent.ACTION_UP && !event.isCanceled()) {
                
            	win = this.dialog.getWindow();
	            if (win != null) {

		            View decor = win.getDecorView();
	                if (decor != null) {
	    	            KeyEvent.DispatcherState ds = decor.getKeyDispatcherState();
	    	            // Only an up event for a tracked, uncancelled press closes the menu and
	    	            // dismisses the dialog.
	    	            if (ds != null && ds.isTracking(event)) {
	    	                
	    	                // Close the menu
	    	                menu.setSelected(true);
	    	                dialog.dismiss();

	    	                return true;
	    	            }
					}
				}
			}
		}
		}
        // Menu shortcut matching
        return menu.performShortcut(keyCode, event, 0);
	}
}
