/*
 * Keeps preference strings encrypted under a key built from the app's package name, and shows
 * short messages in three ways: posted to JoeyWorker as ActionTask work, as a plain system Toast,
 * or as an animated view queued per Activity. getPackageKey computes and caches the key that
 * putEncryptedString and getEncryptedString both hand to CurrentAppHelper. The two preference
 * methods are synchronized on the class, so a write and a read never overlap. showAnimatedToast
 * builds an AnimationHelper, adds it to the Activity's AnimationQueue (created under a class lock
 * on first use) and then asks that queue to dispatch.
 */
package com.privetra.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.privetra.rx.JoeyWorker;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

public abstract class AppUtil {
    /**
     * Public static cache of the package key, filled by getPackageKey and reused by both
     * preference methods.
     */
    public static String cachedPackageKey;

    public static String getPackageKey(Context context) {
        // Recomputed only while the cache is null or empty, so once filled it is returned
        // unchanged on every later call.
        if (TextUtils.isEmpty(cachedPackageKey)) {
            String packageName = "";
            try {
                // If this throws, the error is logged and the key is built from an empty name.
                packageName = context.getApplicationContext().getPackageName();
            } catch (Throwable th) {
                CurrentAppHelper.logThrowable(th);
            }
            StringBuilder keyBuilder = new StringBuilder(packageName);
            // Appends 28 '0' characters and keeps the first 24, so the key is always 24 characters
            // long. For example, "com.demo.app" (12 characters) becomes those 12 plus twelve '0's,
            // and a 30-character name is cut to its first 24.
            AppUtil.cachedPackageKey = (keyBuilder.append("0000000000000000000000000000").toString()).substring(0, 24);
        }
        return AppUtil.cachedPackageKey;
    }

    public static synchronized void putEncryptedString(Context context, com.alipay.sdk.m.w.a sdkContext, String key, String str) {
        try {
            String packageKey = getPackageKey(context);
            String encrypted = null;
            try {
                // A null str makes getBytes throw inside this inner try, so it ends the same way
                // as an encryption failure, with encrypted left null.
                encrypted = com.alipay.sdk.m.p.a.I(CurrentAppHelper.encrypt(packageKey, key, str.getBytes()));
            } catch (Exception ignored) {
            }
            // Logs only when a non-empty input produced no ciphertext; an empty or null input that
            // stores nothing is not reported.
            if (!(TextUtils.isEmpty(str) || !TextUtils.isEmpty(encrypted))) {
                EventLogger.logEvent(sdkContext, "cp", "TriDesDecryptError", String.format("%s,%s", key, str));
            }
            // The value is stored even when null, and a null value passed to SharedPreferences
            // putString removes the key. apply() writes asynchronously.
            PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, encrypted).apply();
        } catch (Throwable th) {
            CurrentAppHelper.logThrowable(th);
        }
    }


    /**
     * str is the default given to getString, so when the key is absent that default is itself run
     * through decryption. Returns null for an empty value, or when decryption throws.
     */
    public static synchronized String getEncryptedString(Context context, com.alipay.sdk.m.w.a sdkContext, String key, String str) {
        String decryption = null;
        try {
            String value = PreferenceManager.getDefaultSharedPreferences(context).getString(key, str);
            if (!TextUtils.isEmpty(value)) {
                String packageKey = getPackageKey(context);
                try {
                    byte[] bytes = CurrentAppHelper.decrypt(packageKey, key, com.alipay.sdk.m.p.a.Il(value));
                    decryption = new String(bytes);
                } catch (Exception ignored) {
                }
            }
            // Logs when a non-empty stored value yields no plaintext, which covers any exception
            // thrown during decryption.
            if (!(TextUtils.isEmpty(value) || !TextUtils.isEmpty(decryption))) {
                EventLogger.logEvent(sdkContext, "cp", "TriDesEncryptError", String.format("%s,%s", key, value));
            }
        } catch (Exception e) {
            CurrentAppHelper.logThrowable(e);
        }
        // Stays null unless decryption succeeded, so callers get null rather than the raw stored
        // text.
        return decryption;
    }

    public static final int[] styleAttrs = new int[]{android.R.attr.name, android.R.attr.id, android.R.attr.tag};

    /**
     * Resolves the text through the shared AppContext.context, so callers need no Context; the
     * ActionTask is posted to JoeyWorker with zero delay.
     */
    public static void showResourceToast(int i) {
        String string = AppContext.context.getString(i);
        ActionTask actionTask = new ActionTask(0, 2, string);
        JoeyWorker.runDelayed(actionTask, 0L);
    }

    public static void showToast(String message) {
        JoeyWorker.runDelayed(new ActionTask(0, 2, message), 0L);
    }

    /**
     * Identical to showToast except that the first ActionTask argument is 1 instead of 0.
     */
    public static void showErrorToast(String s) {
        JoeyWorker.runDelayed(new ActionTask(1, 2, s), 0L);
    }

    public static void showDefaultToast(Context context, String s) {
        // Integer.MIN_VALUE is the sentinel that showAnimatedToast replaces with a 1500 ms
        // duration.
        showAnimatedToast(context, Integer.MIN_VALUE, s);
    }

    /**
     * Returns the queued AnimationHelper when context is an Activity; for any other Context it
     * shows a system Toast and returns null.
     */
    public static AnimationHelper showAnimatedToast(Context context, int i, String s) {
        if (i == Integer.MIN_VALUE) {
            i = 1500;
        }
        Activity activity;
        if ((context instanceof Activity)) {
            View inflate;
            activity = (Activity) context;
            Color.parseColor("#ccffcc");
            Color.parseColor("#ffccff");
            inflate = ((LayoutInflater) activity.getSystemService("layout_inflater")).inflate(2131492926, null);
            AnimationHelper toast = new AnimationHelper(activity);
            TextView textView = (TextView) inflate.findViewById(android.R.id.message);
            textView.setFocusableInTouchMode(true);
            textView.setFocusable(true);
            textView.setText(s);
            inflate.setBackgroundColor(-1);
            // White (-1) in HSV has saturation 0 and value 1. Dividing the saturation keeps it at
            // 0, and scaling the value gives 0.6, so the text is a grey at 60% brightness on the
            // white background.
            float[] dump = new float[3];
            Color.colorToHSV(-1, dump);
            dump[1] = dump[1] / 0.6f;
            dump[2] = dump[2] * 0.6f;
            textView.setTextColor(Color.HSVToColor(dump));
            toast.view = inflate;
            toast.durationMillis = i;
            toast.attached = true;
            // MATCH_PARENT width, WRAP_CONTENT height, and gravity 80, which is Gravity.BOTTOM.
            toast.layoutParams = new FrameLayout.LayoutParams(-1, -2, 80);
            Animation loadAnimation = AnimationUtils.loadAnimation(activity, android.R.anim.slide_in_left);
            loadAnimation.setDuration(1 * loadAnimation.getDuration());
            Animation loadAnimation2 = AnimationUtils.loadAnimation(activity, android.R.anim.slide_out_right);
            loadAnimation2.setDuration(1 * loadAnimation2.getDuration());
            toast.animation = loadAnimation;
            toast.fadeAnimation = loadAnimation2;
            AnimationQueue queue;
            // One queue per activity; the application's lifecycle callbacks are registered once.
            synchronized (AnimationQueue.class) {
                if (AnimationQueue.viewMap == null) {
                    // The map has weak keys, so an Activity's entry can be dropped once nothing
                    // else holds that Activity.
                    AnimationQueue.viewMap = new WeakHashMap<>(1);
                }
                queue = (AnimationQueue) AnimationQueue.viewMap.get(activity);
                if (queue == null) {
                    queue = new AnimationQueue();
                    if (AnimationQueue.instance == null) {
                        AnimationQueue.instance = new ActivityLifecycleTracker();
                    }
                    ActivityLifecycleTracker tracker = (ActivityLifecycleTracker) AnimationQueue.instance;
                    Application application = activity.getApplication();
                    Reference reference = (WeakReference) tracker.applicationRef;
                    // Registers only when the tracker has no Application, or a different or
                    // collected one, so repeated calls do not stack callbacks on the same
                    // Application.
                    if (reference == null || reference.get() != application) {
                        tracker.applicationRef = new WeakReference<>(application);
                        application.registerActivityLifecycleCallbacks(tracker);
                    }
                    AnimationQueue.viewMap.put(activity, queue);
                }
            }
            queue.pending.add(toast);
            if (toast.animation == null) {
                toast.animation = AnimationUtils.loadAnimation(activity, android.R.anim.fade_in);
            }
            if (toast.fadeAnimation == null) {
                toast.fadeAnimation = AnimationUtils.loadAnimation(activity, android.R.anim.fade_out);
            }
            // The toast is added to pending before dispatchNext runs, so the queue can see the new
            // item.
            queue.dispatchNext();
            return toast;
        }
        // A duration of 0 is Toast.LENGTH_SHORT; the requested duration i is not used on this
        // path.
        Toast.makeText(context, s, 0).show();
        return null;
    }
}
