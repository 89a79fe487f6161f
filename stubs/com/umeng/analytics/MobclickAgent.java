package com.umeng.analytics;

import android.content.Context;

/** Stand-in for Umeng analytics: nothing is collected or sent. */
public final class MobclickAgent {
    /** How pages are tracked. */
    public enum PageMode {
        AUTO
    }

    private MobclickAgent() {
    }

    public static void setPageCollectionMode(PageMode mode) {
    }

    /** Analytics is not installed: the error is dropped. */
    public static void reportError(Context context, String error) {
    }
}
