package com.privetra.core;

import android.view.View;

/**
 * A long press on the keypad's delete key clears the whole input.
 */
public final class ClearLongClickListener implements View.OnLongClickListener {
    public final int kind;
    public final NumberKeypadView keypad;

    public ClearLongClickListener(int kind, NumberKeypadView keypad) {
        this.kind = kind;
        this.keypad = keypad;
    }

    @Override
    public final boolean onLongClick(View view) {
        keypad.set("");
        return true;
    }
}
