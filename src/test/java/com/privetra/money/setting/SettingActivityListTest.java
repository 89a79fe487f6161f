package com.privetra.money.setting;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;
import com.privetra.core.SettingItem;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityListTest {
    private static TextView row(SettingActivity a, String title) {
        for (SettingItem item : a.items) {
            if (item.title.equals(title)) {
                View v = a.getWindow().getDecorView();
                java.util.ArrayList<View> found = new java.util.ArrayList<>();
                v.findViewsWithText(found, title, View.FIND_VIEWS_WITH_TEXT);
                return (TextView) found.get(0);
            }
        }
        throw new AssertionError(title);
    }

    @Test
    public void rowsReachTheListeners() {
        SettingActivity a = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals(15, a.items.size());
        TextView audio = row(a, "录屏声音");
        assertEquals(SettingType.RECORD_AUDIO, audio.getTag(2131296591));
        SharedPreferences prefs = (SharedPreferences) com.privetra.qinput.Sp.getInstance(a).value;
        boolean before = prefs.getBoolean("with_audio", true);
        audio.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(!before, prefs.getBoolean("with_audio", true));
        row(a, "用户协议").performClick();
        ShadowLooper.idleMainLooper();
        assertNotNull(shadowOf(a).getNextStartedActivity());
        row(a, "摇一摇").performClick();
        row(a, "应用设置").performClick();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", shadowOf(a).getNextStartedActivity().getAction());
    }
}
