package com.privetra.core;

import android.content.Context;
import android.view.View;

/**
 * What a dialog builder (BitmapResult) collects before create(): the context and the content
 * view. DialogParams is the same class under its other name.
 */
public class AlertParams {
    public final Context context;
    public View view;

    public AlertParams(Context context) {
        this.context = context;
    }
}
