package com.privetra.core;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.privetra.money.BaseApplication;

import java.lang.ref.WeakReference;

/**
 * Kind 0 keeps BaseApplication.currentActivity on the resumed activity. It stays after that
 * activity is destroyed, a weak reference as long as another part holds the activity: the keypad
 * service holds the entry screen (its reply receiver), and its quota prompt shows over it. The
 * no-arg one is AnimationQueue's host: it drops an activity's toast queue when the activity is
 * destroyed.
 */
public final class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks, AnimationHost {
    public final int kind;
    public Object applicationRef;

    public ActivityLifecycleTracker() {
        this(1);
    }

    public ActivityLifecycleTracker(int kind) {
        this.kind = kind;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        track(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        track(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (kind != 0) {
            synchronized (AnimationQueue.class) {
                if (AnimationQueue.viewMap != null) {
                    AnimationQueue.viewMap.remove(activity);
                }
            }
        }
    }

    private void track(Activity activity) {
        if (kind == 0 && activity.getApplication() instanceof BaseApplication) {
            ((BaseApplication) activity.getApplication()).currentActivity = new WeakReference<>(activity);
        }
    }
}
