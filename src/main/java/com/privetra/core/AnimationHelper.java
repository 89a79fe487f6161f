/*
 * Holds an activity's animated view with its layout params, two animations and a duration that
 * starts at 1500 ms. The attached flag decides how isVisible judges visibility.
 */
package com.privetra.core;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

public final class AnimationHelper
{

    public final Activity activity;
    public Animation animation;
    public boolean attached;
    public Animation fadeAnimation;
    public int durationMillis;
    public ViewGroup.LayoutParams layoutParams;
    public View view;

    public AnimationHelper(Activity activity)
    {
        super();
        durationMillis = 1500;
        this.activity = activity;
    }

    public final boolean isVisible()
    {
        boolean flag = true;
        // When attached, the view counts as visible only if it exists and has a parent. When
        // detached, it is visible when getVisibility() returns 0, so view must already be set.
        if (attached)
        {
            if (view == null || view.getParent() == null)
            {
                flag = false;
            }
            return flag;
        }
        return view.getVisibility() == 0;
    }
}
