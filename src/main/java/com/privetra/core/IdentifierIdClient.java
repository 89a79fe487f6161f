package com.privetra.core;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import org.repackage.com.vivo.identifier.IdentifierIdObserver;

/**
 * The vivo identifier client: getInstance(context) makes the one instance and keeps the
 * application context; isSupported is true when the phone says it supports the id service
 * (persist.sys.identifierid.supported = 1). queryId(type, appId) reads an id from the vivo id
 * provider into oaid (type 0, the OAID); oaidObserver is the observer registered on that provider.
 */
public final class IdentifierIdClient {
    public static Context context;
    public static IdentifierIdClient instance;
    public static boolean isSupported;
    public static volatile String oaid;
    public static IdentifierIdObserver oaidObserver;

    public static synchronized IdentifierIdClient getInstance(Context context) {
        if (instance == null) {
            IdentifierIdClient.context = context.getApplicationContext();
            isSupported = "1".equals(systemProperty("persist.sys.identifierid.supported", "0"));
            instance = new IdentifierIdClient();
        }
        return instance;
    }

    /** Type 0 reads the OAID; the callers ask for no other type. */
    public static void queryId(int type, String appId) {
        if (type != 0) {
            return;
        }
        String value = null;
        try (Cursor cursor = context.getContentResolver().query(
                Uri.parse("content://com.vivo.vms.IdProvider/IdentifierId/OAID"), null, null, null, null)) {
            if (cursor != null && cursor.moveToNext()) {
                value = cursor.getString(cursor.getColumnIndex("value"));
            }
        } catch (Exception ignored) {
        }
        oaid = value;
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
