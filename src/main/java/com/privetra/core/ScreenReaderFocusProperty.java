/*
 * Reads a boolean accessibility flag from a view. Flag 0 reads whether the view is screen-reader
 * focusable, and any other flag reads whether it is an accessibility heading. The no-argument
 * constructor fixes flag 1, so it reads heading state.
 */
package com.privetra.core;

import android.view.View;

/**
 * 读取视图的辅助功能标志
 *
 */
public final class ScreenReaderFocusProperty extends AccessibilityProperty {

    public final int flag;

    public ScreenReaderFocusProperty(int key, int flag) {
        super(key, Boolean.class);
        this.flag = flag;
    }

    public ScreenReaderFocusProperty() {
        super(2131296585, CharSequence.class);
        this.flag = 1;
    }

    @Override
    public Boolean readFlag(View view) {

        switch (flag) {
            case 0:
                return view.isScreenReaderFocusable();

            default:
                return view.isAccessibilityHeading();
        }

    }
}
