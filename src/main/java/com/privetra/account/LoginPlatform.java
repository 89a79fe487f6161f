package com.privetra.account;

import android.content.Context;

import com.privetra.core.LoginCallback;
import com.privetra.core.LoginResultCallback;

/**
 * A BaseUser that signs in through an outside SDK: its sign-in reports to a LoginResultCallback,
 * which the session's LoginCallback completes.
 */
public abstract class LoginPlatform extends BaseUser {
    public abstract void startLogin(Context context, LoginResultCallback result);

    @Override
    public final void startLogin(Context context, final LoginCallback loginCallback) {
        startLogin(context, () -> {
            if (loginCallback != null) {
                loginCallback.onLoggedIn();
            }
        });
    }
}
