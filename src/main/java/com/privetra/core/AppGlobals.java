package com.privetra.core;

/**
 * AppContext's globals under the names FuiProvider and the trace upload read: context is the
 * application context that QInputApplication sets, also when read through sNoSubscriberEvent.
 */
public final class AppGlobals extends AppContext {
    public static final AppGlobals sNoSubscriberEvent = new AppGlobals();
}
