package com.privetra.core;

/**
 * A popup list that can be shown and closed (PopupController); a touch held on an action item
 * goes to it (ForwardingTouchListener).
 */
public interface ShowablePopup {
    boolean isShowing();

    void dismiss();
}
