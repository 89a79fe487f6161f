package com.privetra.core;

import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory implements ThreadFactory {
    public final Thread newThread(Runnable runnable) {
        // Every thread gets this same name.
        return new Thread(runnable, "qinput_util_factory");
    }
}
