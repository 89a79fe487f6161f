package com.privetra.core;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.ThreadMode;

/**
 * The app's event bus (one instance). Objects register their public one-argument methods marked
 * @EventSubscriber; post hands an event to every method whose parameter type accepts it, on the
 * thread its ThreadMode names: POSTING on the caller's thread, MAIN and MAIN_ORDERED on the main
 * thread, BACKGROUND through EventPoster (one at a time, off the main thread), ASYNC on the pool.
 */
public final class EventDispatcher {
    private static volatile EventDispatcher instance;

    public final ExecutorService executorService = Executors.newCachedThreadPool();
    public final EventPoster backgroundPoster = new EventPoster(this);
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final List<SubscriberRecord> records = new CopyOnWriteArrayList<>();

    public static EventDispatcher getInstance() {
        EventDispatcher bus = instance;
        if (bus == null) {
            synchronized (EventDispatcher.class) {
                bus = instance;
                if (bus == null) {
                    bus = new EventDispatcher();
                    instance = bus;
                }
            }
        }
        return bus;
    }

    /** Adds subscriber's @EventSubscriber methods; registering the same object twice adds nothing. */
    public synchronized void register(Object subscriber) {
        for (SubscriberRecord record : records) {
            if (record.subscriber == subscriber) {
                return;
            }
        }
        for (Method method : subscriber.getClass().getMethods()) {
            EventSubscriber mark = method.getAnnotation(EventSubscriber.class);
            if (mark == null || method.getParameterTypes().length != 1
                    || Modifier.isStatic(method.getModifiers())) {
                continue;
            }
            records.add(new SubscriberRecord(subscriber, method, method.getParameterTypes()[0], mark.threadMode()));
        }
    }

    public synchronized void unregister(Object subscriber) {
        for (SubscriberRecord record : records) {
            if (record.subscriber == subscriber) {
                record.active = false;
                records.remove(record);
            }
        }
    }

    public void post(Object event) {
        boolean onMain = Looper.myLooper() == Looper.getMainLooper();
        for (SubscriberRecord record : records) {
            if (!record.eventType.isInstance(event)) {
                continue;
            }
            ThreadMode mode = record.threadMode;
            if (mode == ThreadMode.POSTING || (mode == ThreadMode.MAIN && onMain)
                    || (mode == ThreadMode.BACKGROUND && !onMain)) {
                invokeSubscriber(record, event);
            } else if (mode == ThreadMode.BACKGROUND) {
                backgroundPoster.post(event, record);
            } else if (mode == ThreadMode.ASYNC) {
                executorService.execute(() -> invokeSubscriber(record, event));
            } else {
                mainHandler.post(() -> invokeSubscriber(record, event));
            }
        }
    }

    /** Delivers a queued event, unless its subscriber was unregistered meanwhile. */
    public void invokeSubscriber(QueueNode node) {
        SubscriberRecord record = (SubscriberRecord) node.subscriber;
        Object event = node.event;
        node.event = null;
        node.subscriber = null;
        node.next = null;
        if (record.active) {
            invokeSubscriber(record, event);
        }
    }

    /** A handler that throws is logged; the remaining handlers still get the event. */
    public void invokeSubscriber(SubscriberRecord record, Object event) {
        try {
            record.method.invoke(record.subscriber, event);
        } catch (InvocationTargetException e) {
            LogUtil.error(e.getCause());
        } catch (IllegalAccessException e) {
            LogUtil.error(e);
        }
    }
}
