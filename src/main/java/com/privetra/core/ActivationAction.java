package com.privetra.core;

import android.text.TextUtils;

/**
 * kind 1: an activation code typed in the settings screen, for target (the UserManager); next
 * runs once the account has changed. No request for checking a code is known in the app, so a
 * code is never taken as valid here: the user is told it could not be activated.
 */
public final class ActivationAction {
    public final int kind;
    public final Object target;
    public final Runnable next;

    public ActivationAction(int kind, Object target, Runnable next) {
        this.kind = kind;
        this.target = target;
        this.next = next;
    }

    public final void activate(String code) {
        if (TextUtils.isEmpty(code)) {
            AppUtil.showToast("\u8bf7\u8f93\u5165\u6fc0\u6d3b\u7801");
            return;
        }
        AppUtil.showToast("\u6fc0\u6d3b\u5931\u8d25");
    }
}
