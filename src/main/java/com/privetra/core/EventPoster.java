/*
 * Queues events with their subscriber records and drains them on the dispatcher's executor, with
 * one background run at a time. post enqueues and starts a run only when none is scheduled. run
 * polls until the queue stays empty, then clears scheduled under the same lock post uses, so an
 * event added at that moment is either polled or starts a new run.
 */
package com.privetra.core;

import org.greenrobot.eventbus.NoSubscriberEvent;

public final class EventPoster implements Runnable {

    public final NoSubscriberEvent queue;
    public final EventDispatcher bus;

    public volatile boolean scheduled;

    public EventPoster(EventDispatcher bus) {
        this.bus = bus;
        queue = new NoSubscriberEvent(24, null);
    }

    public void post(Object event, SubscriberRecord data) {
        QueueNode bean = QueueNode.obtain(event, data);
        synchronized (this) {
            queue.enqueue(bean);

            if (!scheduled) {
                scheduled = true;
                bus.executorService.execute(this);
            }
        }
    }

    @Override public void run() {
        boolean ended = false;
        try {
            for (; ; ) {
                QueueNode bean = queue.pollWithTimeout();
                if (bean == null) {
                    // Polling again under the lock closes the gap where post enqueues after the
                    // timed poll returned null but still sees scheduled as true.
                    synchronized (this) {
                        // Check again, this time in synchronized
                        bean = queue.poll();
                        if (bean == null) {
                            scheduled = false;
                            ended = true;
                            return;
                        }
                    }
                }
                bus.invokeSubscriber(bean);
            }
        } catch (InterruptedException ie) {
            Thread.currentThread().getName();
        } finally {
            // A run that ended above may already have been followed by a new one, whose flag
            // stays set.
            if (!ended) {
                synchronized (this) {
                    scheduled = false;
                }
            }
        }
    }
}
