package com.privetra.core;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.text.TextUtils;

/**
 * A merged name: here, the app-wide statics that QInputApplication fills (context, callback,
 * overlayHolder), the package-flavor checks, Kotlin-style null/equality checks and the hidden
 * string decoder.
 */
public class AnimationTask {
    public static Context context;
    public static Callback callback;
    public static OverlayHolder overlayHolder;

    /**
     * The app's decoder of hidden strings is missing: this decodes nothing and returns what it was
     * given.
     */
    public static String decode(String s) {
        return s;
    }

    /**
     * The app's decoder of hidden bytes is missing: this decodes nothing and returns what it was
     * given.
     */
    public static byte[] decode(byte[] b) {
        return b;
    }

    private static String pkg() {
        Context c = context != null ? context : AppContext.context;
        return c == null ? "" : c.getPackageName();
    }

    public static boolean isDebugPackage() {
        return pkg().endsWith(".debug");
    }

    public static boolean isFreePackage() {
        return pkg().endsWith(".free");
    }

    public static boolean isPrimaryFlavor() {
        return pkg().startsWith("com.privetra.coloring");
    }

    public static boolean isSecondaryFlavor() {
        return pkg().startsWith("com.privetra.exif");
    }

    /**
     * True for an id that carries nothing: empty, or zeros only (dashes already removed).
     */
    public static boolean isEmptyId(String id) {
        return TextUtils.isEmpty(id) || id.replace("0", "").isEmpty();
    }

    public static void checkNotNullParameter(Object value, String name) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
    }

    public static boolean areEqual(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    /**
     * Animation listener hooks (as a base of SequenceCallback): run start, a view's animation
     * start, and an animation's end. They do nothing here.
     */
    public void onStart() {
    }

    public void onAnimationStart(android.view.View view) {
    }

    public void onAnimationEnd() {
    }

    /**
     * Animation control (as a base of FrameAnimationTask): start, cancel, reverse and whether the
     * run is reversed. They do nothing here.
     */
    public void start() {
    }

    public void cancel() {
    }

    public void reverse() {
    }

    public boolean isReversed() {
        return false;
    }

    /**
     * The launch intent of an installed package, else its store page.
     */
    public static Intent packageIntent(Context ctx, String packageName) {
        Intent launch = ctx.getPackageManager().getLaunchIntentForPackage(packageName);
        if (launch == null) {
            launch = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        }
        launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return launch;
    }

    public static NetworkInfo getNetworkInfo(Context ctx) {
        ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    /**
     * The "u_oi" origin info of a pay request: the calling app's package name and version name,
     * joined by '|' ("" parts when unknown; the pay context is not read).
     */
    public static String getOrderInfo(Context context, com.alipay.sdk.m.w.a payContext) {
        if (context == null) {
            return "|";
        }
        String version = "";
        try {
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            version = "";
        }
        return context.getPackageName() + "|" + (version == null ? "" : version);
    }
}
