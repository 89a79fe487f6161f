package com.privetra.core;

import android.view.ViewTreeObserver;
import android.widget.PopupWindow;

public final class PopupDismissListener
		implements PopupWindow.OnDismissListener {
	
	public final DropdownPopup popup;
	
	public final ViewTreeObserver.OnGlobalLayoutListener layoutListener;
	
	public PopupDismissListener(DropdownPopup popup2, PopupLayoutListener layoutListener2) {
		popup = popup2;
		layoutListener = layoutListener2;
	}
	
	@Override
	public final void onDismiss() {
		final ViewTreeObserver observer = popup.anchorView.getViewTreeObserver();
		if (observer != null) {
			observer.removeGlobalOnLayoutListener(layoutListener);
		}
	}
}
