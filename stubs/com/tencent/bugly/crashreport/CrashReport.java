package com.tencent.bugly.crashreport;

import android.content.Context;

/**
 * Stand-in for Bugly crash reporting: it keeps the strategy and user id it is given and uploads
 * nothing. Crash reporting is not installed.
 */
public final class CrashReport {
    public static volatile String appId;
    public static volatile String userId;
    public static volatile UserStrategy strategy;

    private CrashReport() {
    }

    public static void initCrashReport(Context context, String id, boolean debug, UserStrategy userStrategy) {
        appId = id;
        strategy = userStrategy;
    }

    public static void setUserId(String id) {
        userId = id;
    }

    /** The report settings: delay, channel, device model and whether this process uploads. */
    public static class UserStrategy {
        public long appReportDelay;
        public String appChannel;
        public String deviceModel;
        public boolean uploadProcess = true;

        public UserStrategy(Context context) {
        }

        public UserStrategy setAppReportDelay(long delay) {
            appReportDelay = delay;
            return this;
        }

        public UserStrategy setAppChannel(String channel) {
            appChannel = channel;
            return this;
        }

        public UserStrategy setDeviceModel(String model) {
            deviceModel = model;
            return this;
        }

        public UserStrategy setUploadProcess(boolean upload) {
            uploadProcess = upload;
            return this;
        }
    }
}
