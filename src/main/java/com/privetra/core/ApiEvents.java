package com.privetra.core;

import org.greenrobot.eventbus.NoSubscriberEvent;

/**
 * The API endpoint holder under the name the VIP-count request uses; it is NetEvents.event.
 */
public final class ApiEvents {
    public static final NoSubscriberEvent EVENT = NetEvents.event;
}
