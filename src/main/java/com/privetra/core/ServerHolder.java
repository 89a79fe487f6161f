package com.privetra.core;

import org.greenrobot.eventbus.NoSubscriberEvent;

/**
 * The API endpoint holder (kind 14: server base plus "/app/") used for the invite list and the
 * invite exchange.
 */
public final class ServerHolder {
    public static final NoSubscriberEvent server = new NoSubscriberEvent(14);
}
