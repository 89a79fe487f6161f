package com.privetra.core;

import org.greenrobot.eventbus.NoSubscriberEvent;

/**
 * Holds the event that QInputApplication builds in attachBaseContext.
 */
public final class EventHolder {
    public static NoSubscriberEvent event;
}
