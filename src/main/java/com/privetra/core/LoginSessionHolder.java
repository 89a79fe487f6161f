package com.privetra.core;

/** The app's one WeChat sign-in session. */
public final class LoginSessionHolder {
    public static final LoginSession instance = new LoginSession();

    private LoginSessionHolder() {
    }
}
