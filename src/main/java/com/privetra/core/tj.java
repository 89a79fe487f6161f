package com.privetra.core;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import org.repackage.com.vivo.identifier.IdentifierIdObserver;

/**
 * The vivo identifier client: I(context) makes the one instance (I_5) and keeps the application
 * context (I); I_9 is true when the phone says it supports the id service
 * (persist.sys.identifierid.supported = 1). l(type, appId) reads an id from the vivo id provider
 * into l (type 0, the OAID); I_8 is the observer registered on that provider.
 */
public final class tj {
    public static Context I;
    public static tj I_5;
    public static boolean I_9;
    public static volatile String l;
    public static IdentifierIdObserver I_8;

    public static synchronized tj I(Context context) {
        if (I_5 == null) {
            I = context.getApplicationContext();
            I_9 = "1".equals(systemProperty("persist.sys.identifierid.supported", "0"));
            I_5 = new tj();
        }
        return I_5;
    }

    /** Type 0 reads the OAID; the callers ask for no other type. */
    public static void l(int type, String appId) {
        if (type != 0) {
            return;
        }
        String value = null;
        try (Cursor cursor = I.getContentResolver().query(
                Uri.parse("content://com.vivo.vms.IdProvider/IdentifierId/OAID"), null, null, null, null)) {
            if (cursor != null && cursor.moveToNext()) {
                value = cursor.getString(cursor.getColumnIndex("value"));
            }
        } catch (Exception ignored) {
        }
        l = value;
    }

    private static String systemProperty(String key, String defaultValue) {
        try {
            Class<?> properties = Class.forName("android.os.SystemProperties");
            return (String) properties.getMethod("get", String.class, String.class).invoke(null, key, defaultValue);
        } catch (Exception e) {
            return defaultValue;
        }
    }
}
