package com.privetra.rx;

import java.util.concurrent.ExecutorService;

/**
 * JoeyWorker under the name the start code uses: submit and runDelayed are JoeyWorker's, and
 * executor is its cached pool.
 */
public abstract class RxWorker extends JoeyWorker {
    public static final ExecutorService executor = cachedExecutor;
}
