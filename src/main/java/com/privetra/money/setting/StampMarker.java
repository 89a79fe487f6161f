package com.privetra.money.setting;

import com.privetra.core.PinClickListener;
import com.privetra.core.ResultCallback;
import com.privetra.core.TrackingUploader;
import com.privetra.core.WorkTask;

/**
 * The settings screen's stamp: the background job and its result (it reports the screen as
 * shown), and the stamp's click, reported as a setting item click.
 */
public final class StampMarker implements WorkTask, ResultCallback, PinClickListener {
    public final BaseSettingActivity activity;

    public StampMarker(BaseSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object execute() {
        return activity.getClass().getSimpleName();
    }

    @Override
    public final void onResult(Object result) {
        TrackingUploader.logEvent(activity, "setting_shown", String.valueOf(result));
    }

    public final void reportSettingClicked() {
        TrackingUploader.logEvent(activity, "setting_item_clicked", "stamp");
    }
}
