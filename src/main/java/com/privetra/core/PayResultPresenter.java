package com.privetra.core;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.constraintlayout.solver.widgets.Rectangle;

import java.util.Map;

/**
 * Tells the user how a payment ended: the "msg" of the pay result is shown as a toast.
 */
public final class PayResultPresenter {
    public static final PayResultPresenter instance = new PayResultPresenter();

    public void show(Context context, Map result, Rectangle callback) {
        String msg = (String) result.get("msg");
        if (!TextUtils.isEmpty(msg)) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }
    }
}
