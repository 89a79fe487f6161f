package com.privetra.core;

import java.util.Calendar;

/**
 * The moon's phase at a calendar time, for MoonPhaseView. getPercent is the signed lit part in
 * -100..100: positive while waxing (0 new moon, 50 first quarter, 100 full), negative while waning
 * (-100 just after full, -50 last quarter, towards 0 at the next new moon). phaseNames are the
 * eight phases from new moon on, as getPhaseString indexes them.
 */
public final class MoonPhaseModel {
    /** Mean length of a lunar month in days. */
    public static final double SYNODIC_DAYS = 29.530588853;
    /** A new moon: 2000-01-06 18:14 UTC, in epoch milliseconds. */
    public static final long NEW_MOON_MS = 947182440000L;

    public final Calendar calendar;
    public final String[] phaseNames = {"新月", "蛾眉月", "上弦月", "盈凸月", "满月", "亏凸月", "下弦月", "残月"};

    public MoonPhaseModel(Calendar calendar) {
        this.calendar = calendar;
    }

    /** The signed lit percent described above. */
    public float getPercent() {
        double days = (calendar.getTimeInMillis() - NEW_MOON_MS) / 86400000.0;
        double age = days / SYNODIC_DAYS;
        age -= Math.floor(age);
        return (float) (age < 0.5 ? age * 200 : age * 200 - 200);
    }
}
