package com.privetra.core;

import java.lang.ref.Reference;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Iterator;
import java.util.concurrent.Executor;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * The pool of a client's connections (ChannelPool finds one to reuse). A cleanup task, started
 * on executor when the first connection is added, closes connections without allocators that have
 * been idle for keepAliveNanos or beyond maxIdleConnections idle ones, and stops once the pool is
 * empty.
 */
public final class ConnectionGroup {
    public static final Executor executor = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60L,
            TimeUnit.SECONDS, new SynchronousQueue<Runnable>(), r -> {
                Thread thread = new Thread(r, "OkHttp ConnectionPool");
                thread.setDaemon(true);
                return thread;
            });

    public final Deque<PoolEntry> connections = new ArrayDeque<>();
    public final RouteDatabase routeDatabase = new RouteDatabase();
    /** How many idle connections are kept; 0 turns pooling off. */
    public final int maxIdleConnections;
    public final long keepAliveNanos;
    public boolean cleanupRunning;

    public final Runnable cleanupRunnable = new Runnable() {
        @Override
        public void run() {
            while (true) {
                long waitNanos = cleanup(System.nanoTime());
                if (waitNanos == -1) return;
                if (waitNanos == 0) continue;
                long waitMillis = waitNanos / 1000000L;
                synchronized (ConnectionGroup.this) {
                    try {
                        ConnectionGroup.this.wait(waitMillis, (int) (waitNanos - waitMillis * 1000000L));
                    } catch (InterruptedException ignored) {
                    }
                }
            }
        }
    };

    /** Five idle connections kept for five minutes each. */
    public ConnectionGroup() {
        this(5, 5, TimeUnit.MINUTES);
    }

    public ConnectionGroup(int maxIdleConnections, long keepAlive, TimeUnit unit) {
        this.maxIdleConnections = maxIdleConnections;
        this.keepAliveNanos = unit.toNanos(keepAlive);
    }

    /**
     * Drops the connections idle past keep-alive; returns the nanos until the next may expire, or
     * -1 (and stops the task) when the pool is empty.
     */
    public synchronized long cleanup(long now) {
        long nextExpiry = Long.MAX_VALUE;
        int idleCount = 0;
        PoolEntry longestIdle = null;
        for (Iterator<PoolEntry> i = connections.iterator(); i.hasNext(); ) {
            PoolEntry connection = i.next();
            // References whose allocator was collected no longer count as use.
            for (Iterator<Reference<ConnectionAllocator>> r = connection.allocations.iterator(); r.hasNext(); ) {
                if (r.next().get() == null) r.remove();
            }
            if (!connection.allocations.isEmpty()) continue;
            if (connection.idleAtNanos == Long.MAX_VALUE) connection.idleAtNanos = now;
            long idleNanos = now - connection.idleAtNanos;
            if (idleNanos >= keepAliveNanos) {
                i.remove();
                HttpUtil.closeQuietly(connection.socket);
            } else {
                idleCount++;
                if (longestIdle == null || connection.idleAtNanos < longestIdle.idleAtNanos) {
                    longestIdle = connection;
                }
                nextExpiry = Math.min(nextExpiry, keepAliveNanos - idleNanos);
            }
        }
        // Past maxIdleConnections idle ones, the longest idle goes now.
        if (longestIdle != null && idleCount > maxIdleConnections) {
            connections.remove(longestIdle);
            HttpUtil.closeQuietly(longestIdle.socket);
            if (!connections.isEmpty()) return 0;
        }
        if (connections.isEmpty()) {
            cleanupRunning = false;
            return -1;
        }
        return nextExpiry == Long.MAX_VALUE ? keepAliveNanos : nextExpiry;
    }
}
