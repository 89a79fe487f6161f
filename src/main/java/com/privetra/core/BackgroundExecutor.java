package com.privetra.core;

import io.reactivex.internal.schedulers.NewThreadWorker;

import java.util.concurrent.ThreadFactory;

/**
 * A worker on one thread of its own: RxJava's NewThreadWorker under the app's name.
 */
public class BackgroundExecutor extends NewThreadWorker {
    public BackgroundExecutor(ThreadFactory threadFactory) {
        super(threadFactory);
    }
}
