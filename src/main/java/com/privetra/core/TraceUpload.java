package com.privetra.core;

import org.greenrobot.eventbus.NoSubscriberEvent;

/**
 * Where trace files go: the upload endpoint (kind 13 holds the client and the URL).
 */
public final class TraceUpload {
    public static final NoSubscriberEvent endpoint = new NoSubscriberEvent(13);
}
