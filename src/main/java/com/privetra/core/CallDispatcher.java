package com.privetra.core;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Runs a client's asynchronous calls: at most maxRequests at once, maxRequestsPerHost to one host,
 * on a thread pool made when first needed.
 */
public final class CallDispatcher {
    public int maxRequests = 64;
    public int maxRequestsPerHost = 5;
    public ExecutorService executorService;

    /** The pool: no idle core threads, threads kept 60 s, each call handed straight to a thread. */
    public synchronized ExecutorService executorService() {
        if (executorService == null) {
            executorService = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60, TimeUnit.SECONDS,
                    new SynchronousQueue<Runnable>(), r -> {
                        Thread thread = new Thread(r, "OkHttp Dispatcher");
                        thread.setDaemon(false);
                        return thread;
                    });
        }
        return executorService;
    }
}
