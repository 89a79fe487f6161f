package com.privetra.core;

import org.greenrobot.eventbus.NoSubscriberEvent;

/**
 * The API endpoint holder (kind 14: server base plus "/app/") used for coupon queries and the
 * input log.
 */
public final class ApiHolder {
    public static final NoSubscriberEvent client = new NoSubscriberEvent(14);
    /** The same client under the name AppUtils.kt reads. */
    public static final NoSubscriberEvent api = client;
}
