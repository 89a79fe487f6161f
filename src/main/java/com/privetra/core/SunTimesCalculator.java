package com.privetra.core;

/**
 * Works out sunrise and sunset (civil twilight) for a day and place: calculate(time, latitude,
 * longitude) sets sunrise and sunset in epoch milliseconds (-1 when the sun does not rise or set
 * that day) and state, 0 for day and 1 for night at the given time. The shared instance's fields
 * change with every call.
 */
public final class SunTimesCalculator {
    public static final int DAY = 0;
    public static final int NIGHT = 1;
    public static SunTimesCalculator instance;

    private static final float DEGREES_TO_RADIANS = (float) (Math.PI / 180.0);
    private static final float J0 = 0.0009f;
    private static final float ALTITUDE_CORRECTION_CIVIL_TWILIGHT = -0.104719755f;
    private static final float C1 = 0.0334196f;
    private static final float C2 = 0.000349066f;
    private static final float C3 = 0.000005236f;
    private static final float OBLIQUITY = 0.40927971f;
    /** Noon UTC on 1 January 2000. */
    private static final long UTC_2000 = 946728000000L;
    private static final long DAY_MS = 86400000L;

    public long sunset;
    public long sunrise;
    public int state;

    public void calculate(long time, double latitude, double longitude) {
        float daysSince2000 = (float) (time - UTC_2000) / DAY_MS;
        float meanAnomaly = 6.240059968f + daysSince2000 * 0.01720197f;
        float trueAnomaly = (float) (meanAnomaly + C1 * Math.sin(meanAnomaly)
                + C2 * Math.sin(2 * meanAnomaly) + C3 * Math.sin(3 * meanAnomaly));
        float solarLng = trueAnomaly + 1.796593063f + (float) Math.PI;
        double arcLongitude = -longitude / 360;
        float n = Math.round(daysSince2000 - J0 - arcLongitude);
        double solarTransit = n + J0 + arcLongitude + 0.0053d * Math.sin(meanAnomaly)
                - 0.0069d * Math.sin(2 * solarLng);
        double solarDec = Math.asin(Math.sin(solarLng) * Math.sin(OBLIQUITY));
        double latRad = latitude * DEGREES_TO_RADIANS;
        double cosHourAngle = (Math.sin(ALTITUDE_CORRECTION_CIVIL_TWILIGHT) - Math.sin(latRad) * Math.sin(solarDec))
                / (Math.cos(latRad) * Math.cos(solarDec));
        if (cosHourAngle >= 1) {
            // Polar night: the sun stays below the horizon all day.
            state = NIGHT;
            sunset = -1;
            sunrise = -1;
            return;
        }
        if (cosHourAngle <= -1) {
            // Midnight sun: the sun stays up all day.
            state = DAY;
            sunset = -1;
            sunrise = -1;
            return;
        }
        float hourAngle = (float) (Math.acos(cosHourAngle) / (2 * Math.PI));
        sunset = Math.round((solarTransit + hourAngle) * DAY_MS) + UTC_2000;
        sunrise = Math.round((solarTransit - hourAngle) * DAY_MS) + UTC_2000;
        state = (sunrise < time && sunset > time) ? DAY : NIGHT;
    }
}
