/*
 * BackgroundExecutor built on a caller-supplied ThreadFactory, adding nothing else.
 */
package com.privetra.core;

import java.util.concurrent.ThreadFactory;

public final class NamedThreadPool extends BackgroundExecutor {

    public NamedThreadPool(ThreadFactory threadFactory) {
        super(threadFactory);
    }


}
