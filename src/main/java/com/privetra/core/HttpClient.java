package com.privetra.core;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Executes calls. The client is its own dispatcher: enqueued calls run on a cached thread pool.
 */
public final class HttpClient {
    public final Object config;
    public final HttpClient dispatcher = this;
    public final ExecutorService executorService = Executors.newCachedThreadPool();

    public HttpClient(Object config) {
        this.config = config;
    }

    public void enqueue(QueuedCall call) {
        executorService.execute(call);
    }
}
