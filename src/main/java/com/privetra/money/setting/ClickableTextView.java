/*
 * A TextView that sets LinkMovementMethod in each constructor, so that clickable spans in its text
 * react to taps.
 */
package com.privetra.money.setting;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A text whose links (spans) can be clicked.
 */
public class ClickableTextView extends TextView {
    public ClickableTextView(Context context) {
        super(context);
        // Without this movement method, taps on link spans do nothing.
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    public ClickableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMovementMethod(LinkMovementMethod.getInstance());
    }
}
