package com.alipay.sdk.m.q;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Stand-in for the Alipay SDK's background runner: runs tasks one by one on its own daemon thread. */
public final class a {
    private static final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "alipay-async");
        thread.setDaemon(true);
        return thread;
    });

    public static void I(Runnable task) {
        executor.execute(task);
    }
}
