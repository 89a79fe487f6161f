package com.privetra.qinput.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.provider.Settings;
import android.widget.TextView;
import com.privetra.money.setting.SettingActivity;
import com.privetra.nettool.WebViewActivity;
import com.privetra.qinput.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class InputEntryActivityTest {

    private static String text(InputEntryActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void statesComeFromLiveChecksAndTheShortcutsReadThemAgainOnReturn() {
        InputEntryActivity entry = Robolectric.buildActivity(InputEntryActivity.class).setup().get();
        assertEquals(": \u5173\u95ed", text(entry, R.id.service_state));
        assertEquals(": \u5173\u95ed", text(entry, R.id.set_open_ask_floating_status));
        TextView start = entry.findViewById(R.id.action);
        assertFalse(start.isClickable());

        // Overlay: not granted on return gives the error toast and stores nothing.
        entry.goOpenFloatingSettings(null);
        ShadowActivity.IntentForResult overlay = shadowOf(entry).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, overlay.intent.getAction());
        ShadowSettings.setCanDrawOverlays(false);
        shadowOf(entry).receiveResult(overlay.intent, 0, null);
        ShadowLooper.idleMainLooper();
        assertTrue(ShadowToast.getTextOfLatestToast().contains("\u5141\u8bb8"));
        assertFalse(prefs(entry).getBoolean("input_ask_floatting", false));

        // Granted on return: stored, and shown as on.
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(entry).receiveResult(overlay.intent, 0, null);
        assertTrue(prefs(entry).getBoolean("input_ask_floatting", false));
        assertEquals(": \u5f00\u542f", text(entry, R.id.set_open_ask_floating_status));
        assertFalse(start.isClickable());

        // Accessibility: the service turned on in settings is read on return; both on, the
        // start button turns green and clickable.
        entry.goOpenAccessibilitySettings(null);
        ShadowActivity.IntentForResult service = shadowOf(entry).getNextStartedActivityForResult();
        assertEquals(12, service.requestCode);
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, service.intent.getAction());
        Settings.Secure.putString(entry.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                entry.getPackageName() + "/" + InputService.class.getCanonicalName());
        shadowOf(entry).receiveResult(service.intent, 0, null);
        assertEquals(": \u5f00\u542f", text(entry, R.id.service_state));
        assertTrue(start.isClickable());
        assertEquals(Color.GREEN, start.getCurrentTextColor());
    }

    @Test
    public void onAHuaweiPhoneStartFirstShowsTheStorageWarning() {
        ShadowBuild.setManufacturer("HUAWEI");
        Context app = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                app.getPackageName() + "/" + InputService.class.getCanonicalName());
        ShadowSettings.setCanDrawOverlays(true);
        prefs(app).edit().putBoolean("input_ask_floatting", true).apply();
        InputEntryActivity entry = Robolectric.buildActivity(InputEntryActivity.class).setup().get();
        entry.findViewById(R.id.action).performClick();
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertTrue(message.getText().toString().startsWith("\u8fd9\u662f\u5f00\u542f\u62a2\u8d2d"));
        prefs(app).edit().remove("input_ask_floatting").apply();
    }

    @Test
    public void theHeaderIconsAndContactUsLeadOn() {
        InputEntryActivity entry = Robolectric.buildActivity(InputEntryActivity.class).setup().get();
        entry.findViewById(R.id.first_option).performClick();
        Intent settings = shadowOf(entry).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), settings.getComponent().getClassName());
        assertFalse(settings.getBooleanExtra("key_auto_login", true));
        entry.findViewById(R.id.second_option).performClick();
        assertEquals(WebViewActivity.class.getName(), shadowOf(entry).getNextStartedActivity().getComponent().getClassName());
        // No WeChat on the phone: the id is copied for the person to paste there.
        entry.findViewById(R.id.go_cs).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("tochange_", ((ClipboardManager) entry.getSystemService(Context.CLIPBOARD_SERVICE))
                .getPrimaryClip().getItemAt(0).getText().toString());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("\u5df2\u590d\u5236\u5fae\u4fe1\u53f7"));
    }

    // Through the app's own store: its instance lives as long as the process (the test JVM).
    private static android.content.SharedPreferences prefs(Context context) {
        return (android.content.SharedPreferences) com.privetra.qinput.Sp.getInstance(context).value;
    }
}
