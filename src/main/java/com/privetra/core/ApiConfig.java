package com.privetra.core;

import org.greenrobot.eventbus.NoSubscriberEvent;

/**
 * The API endpoint holder (kind 14: server base plus "/app/") used for orders.
 */
public final class ApiConfig {
    public static final NoSubscriberEvent INSTANCE = new NoSubscriberEvent(14);
}
