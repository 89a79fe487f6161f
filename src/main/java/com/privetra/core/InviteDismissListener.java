/*
 * Dismiss listener for the invite dialog: it asks the input method manager to hide the soft
 * keyboard attached to the code field's window.
 */
package com.privetra.core;

import android.content.Context;
import android.content.DialogInterface;
import android.view.inputmethod.InputMethodManager;

import com.privetra.money.pay.PayActivity;
import com.privetra.w.input.XEditText;

/**
 * When the invite dialog closes, hides the keyboard that its code field opened.
 */
public final class InviteDismissListener implements DialogInterface.OnDismissListener {
    public final PayActivity activity;
    public final XEditText editText;

    public InviteDismissListener(PayActivity activity, XEditText editText) {
        this.activity = activity;
        this.editText = editText;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // getSystemService may return null, and the field is used as it was passed in; if either
        // is null, nothing is hidden.
        if (manager != null && editText != null) {
            // Flag 0 hides the keyboard however it was shown, not only when it was shown
            // implicitly.
            manager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }
}
