/*
 * Drives SplashActivity through its start paths. A privacy dialog has two links that open pages,
 * plus agree and disagree buttons that go on or quit. An offline dialog leads to network settings
 * and back, and a later start skips the dialog. Agreement is kept in the app's Sp preferences
 * under has_show_private_dialog; each test clears them first, then either presets agreement or
 * taps through. start() launches with the MAIN/LAUNCHER intent and drains the main looper before
 * any assertion.
 */
package com.privetra.qinput;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;
import com.privetra.core.InstallTimeState;
import com.privetra.qinput.app.InputEntryActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /**
     * The launcher intent matters: the last test needs a launcher start into a task the activity
     * does not root, which must just finish.
     */
    private static final Intent LAUNCHER =
            new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);

    private SplashActivity start() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, LAUNCHER).setup().get();
        // Without idling, work the splash queues on the main looper, such as showing its dialog,
        // would not have run yet.
        ShadowLooper.idleMainLooper();
        return splash;
    }

    // Through the app's own store: its instance lives as long as the process (the test JVM).
    private static SharedPreferences colors(Context context) {
        return (SharedPreferences) Sp.getInstance(context).value;
    }

    private static boolean agreed(Context context) {
        return colors(context).getBoolean("has_show_private_dialog", false);
    }

    private static void agree(Context context) {
        colors(context).edit().putBoolean("has_show_private_dialog", true).commit();
    }

    private static void offline(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    @Before
    public void firstStart() {
        // Each test then begins as a first start, since the store would otherwise carry agreement
        // over from an earlier test.
        colors(RuntimeEnvironment.getApplication()).edit().clear().commit();
    }

    @Test
    public void privacyDialogShowsBothLinksAndAgreeGoesOn() {
        SplashActivity splash = start();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView content = dialog.findViewById(R.id.tv_content);
        String text = content.getText().toString();
        // Checks that the two bracketed titles appear in this order in the dialog text.
        assertTrue(text.indexOf("\u300a\u9690\u79c1\u653f\u7b56\u300b") < text.indexOf("\u300a\u7528\u6237\u534f\u8bae\u300b"));

        ClickableSpan[] links = ((Spanned) content.getText()).getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        // Each span is clicked and must start one activity whose data extra is an http address;
        // getNextStartedActivity consumes it, so each span's page is checked on its own.
        for (ClickableSpan link : links) {
            link.onClick(content);
            Intent page = shadowOf(splash).getNextStartedActivity();
            assertTrue(page.getStringExtra("data").startsWith("http"));
        }

        dialog.findViewById(R.id.tv_agree).performClick();
        // Idling lets any work queued by the agree click run before the stored flag,
        // InstallTimeState.recorded and the started entry screen are checked.
        ShadowLooper.idleMainLooper();
        assertTrue(agreed(splash));
        assertTrue(InstallTimeState.recorded);
        assertEquals(InputEntryActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void disagreeLeavesTheApp() {
        SplashActivity splash = start();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_disagree).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(agreed(splash));
        assertTrue(splash.isFinishing());
        // Null means disagreeing started nothing: the splash only finishes.
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void offlineShowsExitAndSettingsAndTheReturnFromSettingsOpensTheEntryScreen() {
        Context context = RuntimeEnvironment.getApplication();
        agree(context);
        // Agreement is preset so the privacy dialog is skipped and the offline dialog is what
        // shows.
        offline(context);
        SplashActivity splash = start();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(context.getString(R.string.network_setting),
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        assertEquals(context.getString(R.string.exit),
                dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowActivity.IntentForResult settings = shadowOf(splash).getNextStartedActivityForResult();
        // The settings screen is started for a result with request code 90.
        assertEquals(90, settings.requestCode);

        // Result code 0 and no data model the return from settings; that return leads the splash
        // on to the entry screen.
        shadowOf(splash).receiveResult(settings.intent, 0, null);
        assertEquals(InputEntryActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void aLaterStartSkipsTheDialogAndALauncherStartIntoARunningTaskJustFinishes() {
        Context context = RuntimeEnvironment.getApplication();
        agree(context);
        SplashActivity splash = start();
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(InputEntryActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());

        ActivityController<SplashActivity> again = Robolectric.buildActivity(SplashActivity.class, LAUNCHER);
        // Marking the second splash as not the task root before create makes it a launcher start
        // into a running task; it must finish in onCreate without starting anything.
        shadowOf(again.get()).setIsTaskRoot(false);
        again.create();
        assertTrue(again.get().isFinishing());
        assertNull(shadowOf(again.get()).getNextStartedActivity());
    }
}
