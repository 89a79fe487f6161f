package com.privetra.core;

import org.greenrobot.eventbus.NoSubscriberEvent;

/**
 * The report event whose payload map holds the parameters sent with each report: the tracking
 * parameters (TrackParams), which every signed request carries.
 */
public final class ReportEvents {
    public static final NoSubscriberEvent event = TrackParams.INSTANCE;
}
