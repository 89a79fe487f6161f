/*
 * MarginLayoutParams with a float weight and an int gravity, where -1 means no gravity was given.
 * It is built from XML attributes, from a width with wrap-content height, or from other params.
 */
package com.privetra.core;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.appcompat.R$styleable;

public class WeightedLayoutParams extends ViewGroup.MarginLayoutParams {
    public static final int UNKNOWN_GRAVITY = -1;
    public float weight;
    public int gravity = UNKNOWN_GRAVITY;

    public WeightedLayoutParams(Context c, AttributeSet attrs) {
        super(c, attrs);
        TypedArray a = c.obtainStyledAttributes(attrs, R$styleable.a);
        // Styled attribute indexes 3 and 0 of R$styleable.a are read; absent attributes fall back
        // to weight 0 and UNKNOWN_GRAVITY.
        this.weight = a.getFloat(3, 0);
        this.gravity = a.getInt(0, UNKNOWN_GRAVITY);
        a.recycle();
    }

    public WeightedLayoutParams(int width) {
        super(width, WRAP_CONTENT);

        weight = 0;
    }

    /**
     * Weight and gravity are not taken from source, so they stay 0 and UNKNOWN_GRAVITY even when
     * source is another WeightedLayoutParams.
     */
    public WeightedLayoutParams(ViewGroup.LayoutParams source) {
        super(source);

    }
}
