/*
 * Dispatches a click on a settings row to the matching SettingItem. The clicked view's tag holds
 * the item id, the first item in the list with that id receives the view, and the click is logged
 * under its SettingType name before that.
 */
package com.privetra.money.setting;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.privetra.core.GsonHolder;
import com.privetra.core.ItemViewClickListener;
import com.privetra.core.SettingItem;
import com.privetra.core.TrackingUploader;

import java.util.ArrayList;
import java.util.Iterator;

public final class SettingItemClickListener implements ItemViewClickListener {

    public final ArrayList items;
    public final Context context;
    public final AppCompatActivity appActivity;
    public final SettingActivity settingActivity;

    public SettingItemClickListener(SettingActivity settingActivity, ArrayList arrayList, Context context, AppCompatActivity appCompatActivity) {
        this.settingActivity = settingActivity;
        this.items = arrayList;
        this.context = context;
        this.appActivity = appCompatActivity;
    }

    @Override
    public final void onItemClick(View view) {
        Object tag = view.getTag(2131296591);
        // A missing (null) or non-Integer tag ends the call with nothing done.
        if (!(tag instanceof Integer)) {
            return;
        }
        int intValue = (Integer) tag;
        Iterator<SettingItem> it = this.items.iterator();
        while (it.hasNext()) {
            SettingItem item = it.next();
            // Items are searched in list order and the first matching id wins; if none matches,
            // nothing is logged or called.
            if (item.id == intValue) {
                String typeName = GsonHolder.nameOf(SettingType.class, intValue);
                TrackingUploader.logEvent(this.context, "setting_item_clicked", typeName);
                item.onClickListener.onClick(view);
                return;
            }
        }
    }
}
