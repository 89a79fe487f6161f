package com.privetra.core;

import android.view.View;

/**
 * Long press on the start button: shows the version and channel, which support asks for.
 */
public final class LongClickHandler implements View.OnLongClickListener {
    @Override
    public boolean onLongClick(View v) {
        AppUtil.showToast("版本 " + VersionCodes.versionName(v.getContext()) + " (" + VersionCodes.get(v.getContext()) + ")");
        return true;
    }
}
