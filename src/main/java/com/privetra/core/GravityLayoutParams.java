/*
 * Layout params that add a gravity field to BaseLayoutParams, with one constructor for each kind
 * of source params a ViewGroup may pass in.
 */
package com.privetra.core;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;

public final class GravityLayoutParams extends BaseLayoutParams {
    public int gravity = Gravity.NO_GRAVITY;



    /**
     * Only the superclass reads the attributes, so gravity stays NO_GRAVITY.
     */
    public GravityLayoutParams(Context c, AttributeSet attrs) {
        super(c, attrs);
    }

    /**
     * Sets the inherited layoutGravity, not gravity, which stays NO_GRAVITY.
     */
    public GravityLayoutParams() {
        this.layoutGravity = Gravity.START | Gravity.CENTER_VERTICAL;
    }

    /**
     * This is the only constructor that copies gravity; the others leave it at NO_GRAVITY.
     */
    public GravityLayoutParams(GravityLayoutParams source) {
        super((BaseLayoutParams) source);
        this.gravity = source.gravity;
    }

    public GravityLayoutParams(BaseLayoutParams source) {
        super(source);
    }

    public GravityLayoutParams(ViewGroup.MarginLayoutParams source) {
        super(source);
        this.leftMargin = source.leftMargin;
        this.topMargin = source.topMargin;
        this.rightMargin = source.rightMargin;
        this.bottomMargin = source.bottomMargin;
    }

    public GravityLayoutParams(ViewGroup.LayoutParams source) {
        super(source);
    }

}
