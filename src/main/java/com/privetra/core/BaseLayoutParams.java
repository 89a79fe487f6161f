package com.privetra.core;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;

/**
 * Margin params with a layout gravity (appcompat's ActionBar.LayoutParams); layoutGravity stays
 * NO_GRAVITY unless given.
 */
public class BaseLayoutParams extends ViewGroup.MarginLayoutParams {
    public int layoutGravity = Gravity.NO_GRAVITY;

    public BaseLayoutParams() {
        super(WRAP_CONTENT, WRAP_CONTENT);
    }

    /** Reads android:layout_gravity from the attributes. */
    public BaseLayoutParams(Context c, AttributeSet attrs) {
        super(c, attrs);
        TypedArray a = c.obtainStyledAttributes(attrs, new int[]{android.R.attr.layout_gravity});
        layoutGravity = a.getInt(0, Gravity.NO_GRAVITY);
        a.recycle();
    }

    /** Copies the size, margins and layout gravity. */
    public BaseLayoutParams(BaseLayoutParams source) {
        super(source);
        layoutGravity = source.layoutGravity;
    }

    public BaseLayoutParams(ViewGroup.LayoutParams source) {
        super(source);
    }
}
