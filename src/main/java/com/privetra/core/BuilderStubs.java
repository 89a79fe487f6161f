package com.privetra.core;

import java.util.Objects;

/**
 * Checks that NotificationCompatBuilder runs before it builds: nothing has to be loaded ahead for
 * the API 26 builder (the platform holds it), and an action must be there.
 */
public final class BuilderStubs {
    public static void ensureLoaded() {
    }

    public static void checkAction(Object action) {
        Objects.requireNonNull(action, "action");
    }
}
