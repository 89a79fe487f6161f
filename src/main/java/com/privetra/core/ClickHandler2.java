/*
 * Routes a keypad click by kind: any nonzero kind calls the owner's action handler, while kind 0
 * passes the owner's current text, as a String, to its send listener.
 */
package com.privetra.core;

import android.view.View;

public final class ClickHandler2 implements View.OnClickListener {
    public final int kind;
    public final NumberKeypadView owner;
    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        NumberKeypadView keypadView = this.owner;
        if (kind != 0) {
            keypadView.onActionClick();
            return;
        }
        // With no send listener set, a kind-0 click does nothing.
        OnSendListener onSendListener = keypadView.sendListener;
        if (onSendListener != null) {
            onSendListener.onSend(keypadView.text.toString());
        }
    }
    public ClickHandler2(NumberKeypadView numberKeypadView, int i) {
        this.kind = i;
        this.owner = numberKeypadView;
    }
}
