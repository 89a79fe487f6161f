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
    /** A list dialog (a menu's submenu): rows from adapter, a pick goes to onClickListener. */
    public android.widget.ListAdapter adapter;
    public android.content.DialogInterface.OnClickListener onClickListener;
    public android.content.DialogInterface.OnKeyListener onKeyListener;
    /** The list's header: customTitleView, or else title with icon. */
    public View customTitleView;
    public CharSequence title;
    public android.graphics.drawable.Drawable icon;

    public AlertParams(Context context) {
        this.context = context;
    }
}
