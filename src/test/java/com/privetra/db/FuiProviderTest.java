/*
 * Tests the feedback content provider through the ContentResolver: inserts, the count of unsent
 * and failed items returned by call, and deletes by row URI plus a selection. The first test
 * rebuilds a cold start by clearing AppContext and attaching a new QInputApplication without
 * calling its onCreate. The provider must still answer then.
 */
package com.privetra.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import com.privetra.core.AppContext;
import com.privetra.qinput.QInputApplication;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FuiProviderTest {

    @Test
    public void anotherAppReachesTheProviderOnAColdStart() {
        // A new process: the system attaches the application, then makes the providers, and only
        // then calls onCreate. Nothing else in the tests touches FuiProvider, so its class is set
        // up here.
        Application running = RuntimeEnvironment.getApplication();
        // Cleared so the provider cannot lean on a context set by the running application.
        AppContext.context = null;
        new QInputApplication().attachBaseContext(running.getBaseContext());

        ContentResolver resolver = running.getContentResolver();
        Uri feedback = Uri.parse("content://com.privetra.qinput.authorities/feedback");
        ContentValues values = new ContentValues();
        values.put("body", "hello");
        values.put("status", 0);
        // A row inserted with status 0 is counted in the item count read under get_item_count_key,
        // giving 1.
        assertNotNull(resolver.insert(feedback, values));
        assertEquals(1, resolver.call(feedback, "get_unsend_and_send_fail_item_count_key", null, null)
                .getInt("get_item_count_key"));
    }

    @Test
    public void theCountLeavesOpenListsReadableAndARowGoesByItsIdAndSelection() {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        Uri feedback = Uri.parse("content://com.privetra.qinput.authorities/feedback");
        ContentValues values = new ContentValues();
        values.put("body", "hello");
        values.put("status", 0);
        Uri row = resolver.insert(feedback, values);
        // The cursor stays open across the count call. moveToFirst afterwards shows the call left
        // it readable.
        Cursor open = resolver.query(feedback, null, null, null, null);
        resolver.call(feedback, "get_unsend_and_send_fail_item_count_key", null, null);
        assertTrue(open.moveToFirst());
        open.close();
        // The row URI and the selection both apply. status=3 does not match the row, which has
        // status 0, so nothing is deleted. status=0 deletes the one row.
        assertEquals(0, resolver.delete(row, "status=?", new String[]{"3"}));
        assertEquals(1, resolver.delete(row, "status=?", new String[]{"0"}));
    }
}
