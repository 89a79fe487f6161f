package com.privetra.core;

import android.util.Log;

import com.privetra.track.ApiType;

import java.lang.reflect.Method;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * App-wide helpers: the server's session result code, logging through DebugLog, the triple-DES
 * of the encrypted preferences, system properties, and the cached reflective
 * ActivityThread.currentApplication lookup.
 */
public final class CurrentAppHelper {
    /** ActivityThread.currentApplication, looked up once by its first user. */
    public static Method currentApplication;

    /** The server's result code asking the user to sign in again (the API's "re-login"). */
    public static final int CODE_SESSION_INVALID = ApiType.CkReLogin;

    /**
     * Handles the result codes that every request shares: a session that is no longer valid signs
     * the user out. Returns true when the code was handled here, so the caller shows nothing more.
     * Code 0 (success) and every other code return false.
     */
    public static boolean isHandledCode(int code) {
        if (code != CODE_SESSION_INVALID) {
            return false;
        }
        logInfo("result", "session invalid, code " + code);
        AppUtils.logout();
        return true;
    }

    /** Same as isHandledCode (the invite list's name for it). */
    public static boolean isRecentBuild(int code) {
        return isHandledCode(code);
    }

    /** Same as isHandledCode (the upgrade check's name for it). */
    public static boolean isUpToDate(int code) {
        return isHandledCode(code);
    }

    /** Same as isHandledCode, for callers that don't need the answer. */
    public static boolean handleResultCode(int code) {
        return isHandledCode(code);
    }

    public static void logDebug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void logInfo(String tag, String msg) {
        DebugLog.info(tag, msg);
    }

    public static void logError(Throwable th) {
        DebugLog.error(th);
    }

    public static void logException(Throwable th) {
        DebugLog.error(th);
    }

    public static void logThrowable(Throwable th) {
        DebugLog.error(th);
    }

    /**
     * Triple DES (ECB, PKCS5 padding) with the 24-character package key. name is the preference
     * key the value is stored under; the cipher does not use it.
     */
    public static byte[] encrypt(String packageKey, String name, byte[] data) throws Exception {
        Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(packageKey.getBytes(), "DESede"));
        return cipher.doFinal(data);
    }

    /** The reverse of encrypt. */
    public static byte[] decrypt(String packageKey, String name, byte[] data) throws Exception {
        Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(packageKey.getBytes(), "DESede"));
        return cipher.doFinal(data);
    }

    /** android.os.SystemProperties.get(key), or "" when it can't be read. */
    public static String getSystemProperty(String key) {
        try {
            Class<?> cls = Class.forName("android.os.SystemProperties");
            Object value = cls.getMethod("get", String.class).invoke(null, key);
            return value == null ? "" : (String) value;
        } catch (Exception e) {
            logThrowable(e);
            return "";
        }
    }
}
