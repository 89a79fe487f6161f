package com.privetra.core;

import java.lang.reflect.Method;

import org.greenrobot.eventbus.ThreadMode;

/**
 * One registered handler of EventDispatcher: the subscriber object, its @EventSubscriber method,
 * the event type that method takes and the thread it runs on. active turns false on unregister,
 * so events already queued for it are dropped.
 */
public final class SubscriberRecord {
    public final Object subscriber;
    public final Method method;
    public final Class<?> eventType;
    public final ThreadMode threadMode;
    public volatile boolean active = true;

    public SubscriberRecord(Object subscriber, Method method, Class<?> eventType, ThreadMode threadMode) {
        this.subscriber = subscriber;
        this.method = method;
        this.eventType = eventType;
        this.threadMode = threadMode;
    }
}
