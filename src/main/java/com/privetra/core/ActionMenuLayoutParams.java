package com.privetra.core;

import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Layout params of an action menu view's child; isOverflowButton marks the overflow button.
 */
public final class ActionMenuLayoutParams extends LinearLayout.LayoutParams {
    public boolean isOverflowButton;

    public ActionMenuLayoutParams() {
        super(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
