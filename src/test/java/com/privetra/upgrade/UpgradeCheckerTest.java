package com.privetra.upgrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import appserver.AppServer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class UpgradeCheckerTest {

    @Test
    public void theNetworkComingUpChecksQuietlyAndOffersTheNewerVersion() throws Exception {
        AppServer server = AppServer.start("stubs/appserver/products.json");
        System.setProperty("app.base_url", server.baseUrl());
        try {
            // Sp keeps the first test's preferences: no check time saved by another test counts.
            ((SharedPreferences) Sp.getInstance(RuntimeEnvironment.getApplication()).store).edit().clear().commit();
            RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            Intent next = null;
            long end = System.currentTimeMillis() + 10000;
            while (next == null && System.currentTimeMillis() < end) {
                Thread.sleep(10);
                ShadowLooper.idleMainLooper();
                next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
            assertEquals(BottomDialogActivity.class.getName(), next.getComponent().getClassName());
            Robolectric.buildActivity(BottomDialogActivity.class, next).setup();
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            assertTrue(texts(dialog.getWindow().getDecorView()).contains("9.9.9"));
        } finally {
            server.stop();
            System.clearProperty("app.base_url");
        }
    }

    private static String texts(View v) {
        StringBuilder out = new StringBuilder(v instanceof TextView ? ((TextView) v).getText() : "");
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                out.append('|').append(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return out.toString();
    }
}
