/*
 * On dismissal, removes the stored global layout listener from the popup anchor's view tree
 * observer, so it stops receiving layout callbacks once the popup is gone.
 */
package com.privetra.core;

import android.view.ViewTreeObserver;
import android.widget.PopupWindow;

public final class PopupDismissListener
		implements PopupWindow.OnDismissListener {
	
	public final SpinnerPopup popup;
	
	public final ViewTreeObserver.OnGlobalLayoutListener layoutListener;
	
	public PopupDismissListener(SpinnerPopup popup2, LayoutWatcher layoutListener2) {
		popup = popup2;
		layoutListener = layoutListener2;
	}
	
	@Override
	public final void onDismiss() {
		final ViewTreeObserver observer = popup.anchor.getViewTreeObserver();
		if (observer != null) {
			observer.removeGlobalOnLayoutListener(layoutListener);
		}
	}
}
