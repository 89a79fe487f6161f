package com.privetra.core;

import org.greenrobot.eventbus.NoSubscriberEvent;

import java.util.LinkedHashMap;

/**
 * The report event whose I_3 map holds the parameters sent with each report.
 */
public final class ReportEvents {
    public static final NoSubscriberEvent event = new NoSubscriberEvent(14);

    static {
        event.I_3 = new LinkedHashMap<String, Object>();
    }
}
