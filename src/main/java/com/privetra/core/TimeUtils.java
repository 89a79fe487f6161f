package com.privetra.core;

/**
 * Time constants and the text of a duration given in minutes (an invite reward).
 */
public final class TimeUtils {
    public static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    /**
     * Minutes as days, hours and minutes: 1500 gives "1天1小时", 30 gives "30分钟".
     */
    public static String formatDuration(int minutes) {
        int days = minutes / (24 * 60);
        int hours = minutes % (24 * 60) / 60;
        int mins = minutes % 60;
        StringBuilder sb = new StringBuilder();
        if (days > 0) sb.append(days).append("天");
        if (hours > 0) sb.append(hours).append("小时");
        if (mins > 0 || sb.length() == 0) sb.append(mins).append("分钟");
        return sb.toString();
    }
}
