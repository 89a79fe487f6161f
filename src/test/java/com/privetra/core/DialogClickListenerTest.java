/*
 * Tests the contact dialog's neutral button. It shares the trace file through the app's file
 * provider and uploads it to the server, or uploads nothing when there is no trace file. Upload
 * outcomes are read from log lines tagged QueuedCall, which uploadLog joins into one string.
 */
package com.privetra.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import appserver.AppServer;
import java.io.File;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class DialogClickListenerTest {

    @Before
    public void newProcess() {
        // The trace logger keeps its file from an earlier test's files otherwise.
        LoggerHolder.LOGGER.logFile = null;
    }

    @Test
    public void theContactDialogSendsTheTraceAndUploadsItToTheServer() throws Exception {
        AppServer server = AppServer.start("stubs/appserver/products.json");
        System.setProperty("app.base_url", server.baseUrl());
        try {
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            // A written line makes sure the trace file exists and has content to send.
            LoggerHolder.LOGGER.writeLine("loaded:Product");
            CommonUtils3.showContactDialog(activity, 2131230902);
            ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
            ShadowLooper.idleMainLooper();

            Intent send = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_SEND, send.getAction());
            // The shared URI is the trace file's name under files/log of the app's file provider
            // authority.
            assertEquals(Uri.parse("content://com.privetra.qinput.fileprovider/files/log/" + new File(TraceLogger.getTraceFilePath(activity)).getName()),
                    send.getParcelableExtra(Intent.EXTRA_STREAM));
            // Without the read grant the receiving app could not open the content URI.
            assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
            String result = "";
            // The upload runs off the main thread, so this polls every 10 ms for up to 10 s until
            // a logged line contains "->".
            for (long end = System.currentTimeMillis() + 10000; !result.contains("->") && System.currentTimeMillis() < end; ) {
                Thread.sleep(10);
                result = uploadLog();
            }
            // The joined log is the failure message. The last call must be uploadFiles, answered
            // with status 200.
            assertTrue(result, result.endsWith("uploadFiles -> 200"));
        } finally {
            server.stop();
            System.clearProperty("app.base_url");
        }
    }

    @Test
    public void anEmptyTraceEndsInTheErrorPathAndUploadsNothing() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Deleting the trace file leaves the listener nothing to zip.
        new File(TraceLogger.getTraceFilePath(activity)).delete();
        new DialogClickListener(activity, 0).onClick(null, AlertDialog.BUTTON_NEUTRAL);
        ShadowLooper.idleMainLooper();
        // An empty string means no QueuedCall line was logged at all.
        assertEquals("", uploadLog());
        // The failed zip is itself traced.
        assertTrue(new File(TraceLogger.getTraceFilePath(activity)).length() > 0);
    }

    private static String uploadLog() {
        StringBuilder out = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("QueuedCall")) {
            out.append(item.msg);
        }
        return out.toString();
    }
}
