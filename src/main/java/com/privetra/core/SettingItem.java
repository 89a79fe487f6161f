package com.privetra.core;

import android.view.View;

/**
 * One row of the settings list: id is its SettingType number (the row's view carries it as tag
 * 2131296591), title the text shown, onClickListener what the click runs.
 */
public final class SettingItem {
    public final int id;
    public final String title;
    public final View.OnClickListener onClickListener;

    public SettingItem(int id, String title, View.OnClickListener onClickListener) {
        this.id = id;
        this.title = title;
        this.onClickListener = onClickListener;
    }
}
