package com.privetra.core;

import android.app.Dialog;

import com.privetra.money.pay.PayActivity;

/**
 * The pay channel chooser: WeChat and Alipay, each with its discount label.
 */
public final class ChooseChannelDialog extends Dialog implements DialogHolder {
    public final int kind;

    public ChooseChannelDialog(PayActivity activity, int kind) {
        super(activity);
        this.kind = kind;
        setContentView(com.privetra.money.pay.R.layout.dialog_choose_channel);
    }
}
