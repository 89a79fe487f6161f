package com.tencent.bugly.crashreport;

import android.content.Context;

/**
 * Stand-in for Bugly crash reporting: it takes the strategy and user id it is given and uploads
 * nothing. Crash reporting is not installed.
 */
public final class CrashReport {
    private CrashReport() {
    }

    public static void initCrashReport(Context context, String id, boolean debug, UserStrategy userStrategy) {
    }

    public static void setUserId(String id) {
    }

    /** The report settings: delay, channel, device model and whether this process uploads. */
    public static class UserStrategy {
        public UserStrategy(Context context) {
        }

        public UserStrategy setAppReportDelay(long delay) {
            return this;
        }

        public UserStrategy setAppChannel(String channel) {
            return this;
        }

        public UserStrategy setDeviceModel(String model) {
            return this;
        }

        public UserStrategy setUploadProcess(boolean upload) {
            return this;
        }
    }
}
