package com.privetra.core;

import android.os.Bundle;

/**
 * The dialog that BitmapResult.create() gives. Its content view is set when it is first shown,
 * as AlertDialog does, so window features may still be requested between create() and show().
 */
public final class AppDialog extends ConfirmDialog {
    public final AlertParams params;

    public AppDialog(AlertParams params) {
        super(params.context);
        this.params = params;
        if (params.onKeyListener != null) {
            setOnKeyListener(params.onKeyListener);
        }
    }

    /** The list of a list dialog under its header; a picked row goes to onClickListener. */
    public final android.view.View buildList() {
        android.widget.LinearLayout content = new android.widget.LinearLayout(getContext());
        content.setOrientation(android.widget.LinearLayout.VERTICAL);
        if (params.customTitleView != null) {
            content.addView(params.customTitleView);
        } else if (params.title != null) {
            android.widget.TextView header = new android.widget.TextView(getContext());
            header.setText(params.title);
            header.setCompoundDrawablesRelativeWithIntrinsicBounds(params.icon, null, null, null);
            content.addView(header);
        }
        android.widget.ListView list = new android.widget.ListView(getContext());
        list.setAdapter(params.adapter);
        list.setOnItemClickListener((parent, view, position, id) -> {
            if (params.onClickListener != null) {
                params.onClickListener.onClick(this, position);
            }
            dismiss();
        });
        content.addView(list);
        return content;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (params.view != null) {
            setContentView(params.view);
        } else if (params.adapter != null) {
            setContentView(buildList());
        }
    }
}
