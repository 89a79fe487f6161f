package com.privetra.core;

import android.content.Context;

/**
 * The prompt shown when a sign-in did not go through: a toast asking to sign in again.
 */
public final class LoginPrompt {
    public static final LoginPrompt INSTANCE = new LoginPrompt();

    public void show() {
        Context context = AppContext.context;
        AppUtil.showDefaultToast(context, context.getString(R.string.login_prompt));
    }
}
