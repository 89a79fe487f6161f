/*
 * Holds one reference to a TextView.
 */
package com.privetra.core;

import android.widget.TextView;

public final class TextViewHolder {
    public TextView textView;
}
