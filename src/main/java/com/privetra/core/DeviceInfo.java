package com.privetra.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

/**
 * Device identity and the pay page's URL helpers. The first one built becomes instance.
 */
public final class DeviceInfo {
    public static DeviceInfo instance;
    public final Object context;

    public DeviceInfo(Object context) {
        this.context = context;
        if (instance == null) {
            instance = this;
        }
    }

    /**
     * The view's styled attributes (material's ThemeEnforcement.obtainStyledAttributes, without
     * the theme check).
     */
    public static android.content.res.TypedArray obtainAttributes(Context context, android.util.AttributeSet set,
            int[] attrs, int defStyleAttr, int defStyleRes) {
        return context.obtainStyledAttributes(set, attrs, defStyleAttr, defStyleRes);
    }

    public String getDeviceId(Context ctx) {
        return AppEnv.getDeviceId(ctx);
    }

    /**
     * Opens a non-web URL (an app scheme) with the app that handles it. Returns true when it was
     * handled here, false for web URLs and when nothing could open it.
     */
    public static boolean handleExternalUrl(Activity activity, String url, Object bizContext) {
        if (TextUtils.isEmpty(url) || url.startsWith("http://") || url.startsWith("https://")
                || url.startsWith("alipayjsbridge://") || url.startsWith("sdklite://")) {
            return false;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * The URL without its query and fragment, for logs.
     */
    public static String sanitizeUrl(String url) {
        if (url == null) {
            return "";
        }
        int cut = url.length();
        int q = url.indexOf('?');
        int h = url.indexOf('#');
        if (q >= 0) cut = q;
        if (h >= 0 && h < cut) cut = h;
        return url.substring(0, cut);
    }

    /**
     * The "u_fu" device flag of a pay request: brand and model joined by '|' (a guess at what the
     * SDK reported; the pay context is not read).
     */
    public static String getDeviceFlag(Context context, com.alipay.sdk.m.w.a payContext) {
        return android.os.Build.BRAND + "|" + android.os.Build.MODEL;
    }

    /** Whether the device has a secure lock screen; false when unknown. */
    public static boolean getLockValue() {
        try {
            Context ctx = AppContext.context;
            android.app.KeyguardManager km = ctx == null ? null
                    : (android.app.KeyguardManager) ctx.getSystemService(Context.KEYGUARD_SERVICE);
            return km != null && km.isKeyguardSecure();
        } catch (Throwable e) {
            return false;
        }
    }

    /** The "u_lk" flag: 1 for a locked (secure) device, 0 otherwise. */
    public static int toLockFlag(boolean locked) {
        return locked ? 1 : 0;
    }
}
