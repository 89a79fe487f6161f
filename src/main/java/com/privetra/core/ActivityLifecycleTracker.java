package com.privetra.core;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.privetra.money.BaseApplication;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

/**
 * Kind 0 keeps BaseApplication.currentActivity on the resumed activity (cleared when it is
 * destroyed). The no-arg one is AnimationQueue's host: it drops an activity's toast queue when the
 * activity is destroyed.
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
        if (kind == 0) {
            if (activity.getApplication() instanceof BaseApplication) {
                BaseApplication app = (BaseApplication) activity.getApplication();
                Reference ref = app.currentActivity;
                if (ref != null && ref.get() == activity) {
                    app.currentActivity = null;
                }
            }
        } else {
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
