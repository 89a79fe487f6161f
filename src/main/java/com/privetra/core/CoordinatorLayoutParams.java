/*
 * Margin layout params that also carry a child's BaseViewHolder behavior, an insets rectangle and
 * two flags. Each constructor starts with a fresh empty Rect, needsInsets true and
 * behaviorResolved false, and none of them copies behavior or the flags from a source.
 */
package com.privetra.core;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.ViewGroup;

public class CoordinatorLayoutParams extends ViewGroup.MarginLayoutParams {

    public final Rect insetsRect;
    public boolean needsInsets;
    public boolean behaviorResolved;
    public BaseViewHolder behavior;

    /**
     * Needs behavior to be set, otherwise it throws NullPointerException. Tests bit 2 of the
     * flags: flags 6 gives true, flags 5 gives false.
     */
    public final boolean isBlockingInteraction() {
        return (this.behavior.flags & 2) != 0;
    }

    public CoordinatorLayoutParams(Context context, AttributeSet set) {
        super(context, set);
        this.insetsRect = new Rect();
        this.needsInsets = true;
        this.behaviorResolved = false;

    }

    public CoordinatorLayoutParams(int n, int n2) {
        super(n, n2);
        this.insetsRect = new Rect();
        this.needsInsets = true;
        this.behaviorResolved = false;
    }

    public CoordinatorLayoutParams(ViewGroup.MarginLayoutParams marginLayoutParams) {
        super(marginLayoutParams);
        this.insetsRect = new Rect();
        this.needsInsets = true;
        this.behaviorResolved = false;
    }

    public CoordinatorLayoutParams(ViewGroup.LayoutParams layoutParams) {
        super(layoutParams);
        this.insetsRect = new Rect();
        this.needsInsets = true;
        this.behaviorResolved = false;
    }

    public CoordinatorLayoutParams(CoordinatorLayoutParams layoutParams) {
        // The cast selects the ViewGroup.LayoutParams super constructor, so only width and height
        // are copied from the source, not its margins.
        super((ViewGroup.LayoutParams) layoutParams);
        this.insetsRect = new Rect();
        this.needsInsets = true;
        this.behaviorResolved = false;
    }

    /**
     * Both getters delegate to behavior, so they also need it to be non-null.
     */
    public final int getBehaviorWidth() {
        return this.behavior.getWidth();
    }

    public final boolean getBehaviorHeight() {
        return this.behavior.getHeight();
    }

}
