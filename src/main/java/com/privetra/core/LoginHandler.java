package com.privetra.core;

import android.content.Context;

/** A sign-in in progress on a platform (the QQ login): the context it was started from. */
public class LoginHandler {
    public Context context;

    public LoginHandler(Context context) {
        this.context = context;
    }
}
