package com.privetra.core;

import org.greenrobot.eventbus.NoSubscriberEvent;

/**
 * The tracking parameters (the device and app map of NoSubscriberEvent's default kind), shared;
 * StartupTask adds the OAID to it.
 */
public final class TrackParams {
    public static final NoSubscriberEvent INSTANCE = new NoSubscriberEvent();
}
