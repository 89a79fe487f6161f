package com.alipay.sdk.m.identifier;

import android.content.Context;

import org.repackage.com.vivo.identifier.IdentifierIdObserver;

/**
 * Stand-in for the vivo identifier client: the id service is never supported here (I_9 false),
 * so no id is read.
 */
public final class c {
    private static c instance;
    /** The app context. */
    public static Context I;
    /** The owner handed to the id observers. */
    public static Object I_4;
    /** The observer of the id provider, once registered. */
    public static IdentifierIdObserver I_8;
    /** Whether the device supports the id service. */
    public static boolean I_9;
    /** The last id read. */
    public static String l;

    public static synchronized c I(Context context) {
        if (instance == null) {
            instance = new c();
            I = context.getApplicationContext();
            I_4 = instance;
        }
        return instance;
    }

    /** Reads the id of the given type; with no service there is none. */
    public static void l(int type, String pkg) {
    }
}
