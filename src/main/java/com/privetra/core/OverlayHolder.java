/*
 * Wraps one target object, stored in both target and prefs. The target may be a view group's
 * overlay, the SharedPreferences file named money, or any object passed in. removeFromOverlay
 * casts the target to ViewGroupOverlay, so it works only on holders built from a ViewGroup.
 * getInstance lazily creates one process-wide holder from a Context.
 */
package com.privetra.core;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroupOverlay;

public final class OverlayHolder implements ViewOverlayable, ViewRemover {
    public static OverlayHolder instance;
    public final Object target;
    /** The same value as target, under the name VipManager reads. */
    public final Object prefs;

    @Override
    public final void removeFromOverlay(View view) {
        ViewGroupOverlay overlay = (ViewGroupOverlay) target;
        overlay.remove(view);
    }

    /**
     * The first caller's Context decides which preferences are stored; contexts passed in later
     * are ignored.
     */
    public static synchronized OverlayHolder getInstance(Context context) {
        if (instance == null) {
            synchronized (OverlayHolder.class) {
                if (instance == null) {
                    instance = new OverlayHolder(context);
                }
            }
        }
        return instance;
    }

    public OverlayHolder(Object target) {
        this.target = target;
        this.prefs = target;
    }

    public OverlayHolder(Context target) {
        this.target = target.getSharedPreferences("money", 0);
        this.prefs = this.target;
    }

    public OverlayHolder(ViewGroup rootdecorview) {
        ViewGroupOverlay viewgroupoverlay = rootdecorview.getOverlay();
        target = viewgroupoverlay;
        prefs = viewgroupoverlay;
    }
}
