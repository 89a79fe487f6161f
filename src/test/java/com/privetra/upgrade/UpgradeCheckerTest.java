/*
 * Tests the upgrade flow against a local AppServer that serves the products file. A
 * CONNECTIVITY_ACTION broadcast makes the app check versions and start BottomDialogActivity
 * offering 9.9.9. Before each test the server starts, app.base_url points at it and the
 * preferences are cleared; after each test both are undone. Background work is awaited by polling
 * the main looper until a started activity appears. Dialog texts are checked by joining the texts
 * of every TextView in the view tree.
 */
package com.privetra.upgrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import appserver.AppServer;
import java.util.function.Supplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class UpgradeCheckerTest {
    private AppServer server;
    private SharedPreferences prefs;

    @Before
    public void start() {
        // The app is pointed at this server through the app.base_url system property set next.
        server = AppServer.start("stubs/appserver/products.json");
        System.setProperty("app.base_url", server.baseUrl());
        // Sp keeps the first test's preferences: no check time saved by another test counts.
        prefs = (SharedPreferences) Sp.getInstance(RuntimeEnvironment.getApplication()).store;
        // Clearing with commit is synchronous, so each test's first check sees no
        // version_check_time.
        prefs.edit().clear().commit();
    }

    @After
    public void stop() {
        server.stop();
        // Clearing the property keeps this server's URL out of later tests.
        System.clearProperty("app.base_url");
    }

    @Test
    public void theNetworkComingUpChecksQuietlyAndOffersTheNewerVersion() throws Exception {
        // offer() takes the first screen started: a loud check would start LoadingActivity first.
        BottomDialogActivity activity = offer();
        Dialog dialog = activity.dialog.params.dialog;
        assertTrue(dialog.isShowing());
        // texts joins every TextView under the decor view, so this passes if any one of them shows
        // the version.
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("9.9.9"));
        assertTrue(activity.dialog.positiveButton.isEnabled());
    }

    @Test
    public void confirmDownloadsTheApkWithItsProgressAndInstallsIt() throws Exception {
        BottomDialogActivity activity = offer();
        // Confirming starts the download and shows a progress dialog, found as the latest dialog.
        activity.dialog.positiveButton.performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(texts(progress.getWindow().getDecorView()).contains("下载中"));
        assertTrue(progress.isShowing());

        // Downloaded and valid: the app asks to be let install packages, and the loading stops.
        ShadowActivity shadow = shadowOf(activity);
        // The download finishes off the main thread, so await polls until the permission request
        // is started.
        ShadowActivity.IntentForResult ask = await(shadow::getNextStartedActivityForResult);
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, ask.intent.getAction());
        assertEquals(6457, ask.requestCode);
        assertFalse(progress.isShowing());
        assertFalse(activity.dialog.loadingView.animation.running);

        // Install permission is granted before the result comes back, so the result handler can go
        // on to start the installer.
        shadowOf(activity.getPackageManager()).setCanRequestPackageInstalls(true);
        shadow.receiveResult(ask.intent, Activity.RESULT_OK, null);
        Intent install = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The APK is served under the provider's files root as apk/upgrade.apk.
        assertEquals("content://com.privetra.qinput.fileprovider/files/apk/upgrade.apk", install.getData().toString());
    }

    @Test
    public void backOnlyClosesTheDialogAndCancelAlsoSavesTheCheckTime() throws Exception {
        BottomDialogActivity activity = offer();
        // Back is pressed on the dialog itself; idling the looper lets the activity finish before
        // the checks.
        activity.dialog.params.dialog.onBackPressed();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
        // 0 is also the default, so this asserts that no check time was saved.
        assertEquals(0L, prefs.getLong("version_check_time", 0L));

        // Nothing saved: the next network change asks again.
        activity = offer();
        activity.dialog.negativeButton.performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
        assertNotEquals(0L, prefs.getLong("version_check_time", 0L));
    }

    /** The network comes up; returns the upgrade screen that the check starts. */
    private static BottomDialogActivity offer() throws Exception {
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // The activity is started from the application, so its shadow records it; await waits up
        // to ten seconds.
        Intent next = await(shadowOf(RuntimeEnvironment.getApplication())::getNextStartedActivity);
        assertEquals(BottomDialogActivity.class.getName(), next.getComponent().getClassName());
        // Builds and sets up the activity from the intent that was started, as the system would.
        return Robolectric.buildActivity(BottomDialogActivity.class, next).setup().get();
    }

    /**
     * Polls every 10 ms for up to 10 s, idling the main looper each time so posted work runs.
     * Returns null if nothing appears in time.
     */
    private static <T> T await(Supplier<T> what) throws InterruptedException {
        T found = null;
        for (long end = System.currentTimeMillis() + 10000; found == null && System.currentTimeMillis() < end; ) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
            found = what.get();
        }
        return found;
    }

    private static String texts(View v) {
        // A TextView adds its own text; a group adds each child's texts after a '|' separator,
        // depth first.
        StringBuilder out = new StringBuilder(v instanceof TextView ? ((TextView) v).getText() : "");
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                out.append('|').append(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return out.toString();
    }
}
