/*
 * Lazily creates one process-wide instance that starts a worker HandlerThread, binds a message
 * handler to its looper, opens an Sp store and reads a system property into the supported flag.
 * applyRequest posts a typed request to that handler and blocks on the shared lock for up to 2000
 * ms. When woken in time, it moves pendingValue into lastValue for type 0 or clears pendingValue
 * for types 1, 2 and 4. getInstance must run first, because handler stays null until it does.
 */
package com.alipay.sdk.m.t0;

import android.content.Context;
import android.os.Bundle;
import android.os.HandlerThread;
import android.os.Message;
import android.os.SystemClock;

import com.privetra.common.bz.Sp;

import org.repackage.com.vivo.identifier.IdentifierIdClient$1;
import org.repackage.com.vivo.identifier.IdentifierIdObserver;

public final class c {

    /**
     * instance and sharedPrefs are volatile so the double-checked locking in getInstance publishes
     * a fully built object to other threads.
     */
    public static volatile c instance;
    public static volatile Sp sharedPrefs;
    public static Context appContext;
    public static String lastValue;
    public static IdentifierIdClient$1 handler;
    public static boolean supported;
    public static HandlerThread workThread;
    public static IdentifierIdObserver observer;
    /**
     * applyRequest waits on this object, so only a notify on this same monitor can end its wait
     * before the two-second timeout.
     */
    public static final Object lock = new Object();
    public static String pendingValue;



    public static c getInstance(Context context) {
        if (instance == null) {
            synchronized (c.class) {
                if (instance == null) {
                    appContext = context.getApplicationContext();
                    instance = new c();
                }
            }
        }
        // The worker thread, handler and store are guarded by sharedPrefs rather than instance;
        // sharedPrefs is written last inside the lock, so a thread that sees it non-null also sees
        // handler set.
        if (sharedPrefs == null) {
            synchronized (c.class) {
                if (sharedPrefs != null) {
                    return instance;
                }
                appContext = context.getApplicationContext();
                workThread = new HandlerThread("SqlWorkThread");
                workThread.start();
                handler = new IdentifierIdClient$1(workThread.getLooper(), 1);
                sharedPrefs = new Sp((Object) appContext);
                detectSupport();
            }
        }
        return instance;
    }

    public static void detectSupport() {
        String prop;
        try {
            try {
                // SystemProperties is reached by reflection; "unknown" is returned when the
                // property is unset.
                Class<?> sysProps = Class.forName("android.os.SystemProperties");
                prop = (String) sysProps.getMethod("get", String.class, String.class)
                        .invoke(sysProps, "persist.sys.identifierid.supported", "unknown");
            } catch (Exception ex) {
                ex.printStackTrace();
                prop = "0";
            }
        } catch (Throwable t) {
            prop = "0";
        }
        // Only the exact string "1" marks support; "unknown", "0" and any reflection failure all
        // leave supported false.
        supported = "1".equals(prop);
    }

    // Posts the request to the worker thread and waits up to two seconds for the reply.
    public static void applyRequest(int type, String appid) {
        Object lockObj = lock;
        synchronized (lockObj) {
            Message m = handler.obtainMessage();
            m.what = 11;
            Bundle bundle = new Bundle();
            bundle.putInt("type", type);
            // Only types 1 and 2 carry an appid; the other types send just the type.
            if (type == 1 || type == 2) {
                bundle.putString("appid", appid);
            }
            m.setData(bundle);
            handler.sendMessage(m);
            long start = SystemClock.uptimeMillis();
            try {
                lockObj.wait(2000L);
            } catch (InterruptedException e) {
                e.printStackTrace();
                Thread.currentThread().interrupt();
                return;
            }
            // An early wakeup counts as a reply: woken at 150 ms the switch runs, while a full
            // 2000 ms timeout skips it and leaves lastValue and pendingValue unchanged.
            if (SystemClock.uptimeMillis() - start < 2000L) {
                switch (type) {
                    case 0:
                        // Type 0 keeps the delivered value in lastValue; the other handled types
                        // only clear pendingValue.
                        lastValue = pendingValue;
                        pendingValue = null;
                        break;
                    case 1:
                        if (pendingValue != null) {
                            pendingValue = null;
                        }
                        break;
                    case 2:
                        if (pendingValue != null) {
                            pendingValue = null;
                        }
                        pendingValue = null;
                        break;
                    case 4:
                        pendingValue = null;
                        break;
                    default:
                        break;
                }
            }
        }
    }
}
