package com.umeng.analytics;

import android.content.Context;

/** Stand-in for Umeng analytics: nothing is collected or sent; the calls only keep their settings. */
public final class MobclickAgent {
    /** How pages are tracked. */
    public enum PageMode {
        AUTO, MANUAL, LEGACY_AUTO, LEGACY_MANUAL
    }

    public static volatile PageMode pageMode = PageMode.AUTO;

    private MobclickAgent() {
    }

    public static void setPageCollectionMode(PageMode mode) {
        pageMode = mode;
    }

    /** Analytics is not installed: the error is dropped. */
    public static void reportError(Context context, String error) {
    }
}
