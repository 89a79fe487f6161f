/*
 * Checks the application's onCreate. It sets AppContext.application and installs
 * Helper.crashHandler as the default uncaught-exception handler. It also stores one install time,
 * keyed by the channel id, under version_install_times, and a second onCreate leaves that stored
 * string unchanged.
 */
package com.privetra.qinput;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.content.SharedPreferences;
import com.privetra.core.AppContext;
import com.privetra.core.Helper;
import com.privetra.info.InfoSp;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class QInputApplicationTest {

    @Test
    public void firstStartUnderAChannelStoresItsTimeAndALaterStartKeepsIt() {
        QInputApplication app = (QInputApplication) RuntimeEnvironment.getApplication();
        // onCreate ran whole: the globals are set and, in the main process, the crash handler
        // is installed and the first-start time is stored.
        assertSame(app, AppContext.application);
        assertSame(Helper.crashHandler, Thread.getDefaultUncaughtExceptionHandler());
        // The raw preferences behind InfoSp are read so that the stored string can be compared
        // exactly across the two starts.
        SharedPreferences info = (SharedPreferences) InfoSp.getInstance(app).delegate;
        String first = info.getString("version_install_times", null);
        assertNotNull(first);
        Map<String, Double> times = InfoSp.getVersionInstallTimes(app);
        assertEquals(1, times.size());
        assertNotNull(times.get(Helper.getChannelId()));

        // A second onCreate acts as a later start against the same preferences; equal strings show
        // the first time was kept and not rewritten.
        app.onCreate();
        assertEquals(first, info.getString("version_install_times", null));
    }
}
