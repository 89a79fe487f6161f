package com.privetra.core;

import org.greenrobot.eventbus.NoSubscriberEvent;

/**
 * The API endpoint holder (kind 14: server base plus "/app/") used for contract payments.
 */
public final class PayApi {
    public static final NoSubscriberEvent INSTANCE = new NoSubscriberEvent(14);
}
