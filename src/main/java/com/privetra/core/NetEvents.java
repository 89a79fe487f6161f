package com.privetra.core;

import org.greenrobot.eventbus.NoSubscriberEvent;

/**
 * The API endpoint holder (kind 14: server base plus "/app/") used for products and logs.
 */
public final class NetEvents {
    public static final NoSubscriberEvent event = new NoSubscriberEvent(14);
}
