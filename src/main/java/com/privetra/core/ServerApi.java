package com.privetra.core;

import org.greenrobot.eventbus.NoSubscriberEvent;

/** The server's endpoints under the name the sign-in code uses: the same object as ApiHolder.client. */
public final class ServerApi {
    public static final NoSubscriberEvent endpoints = ApiHolder.client;

    private ServerApi() {
    }
}
