/*
 * Checks timing on the main looper: a counted trial use starts no screen, and the entry screen
 * starts LoadingActivity only once two full seconds have passed.
 */
package com.privetra.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import com.privetra.money.pay.VipManager;
import com.privetra.qinput.app.InputEntryActivity;
import com.privetra.w.catloading.LoadingActivity;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class DelayedTaskTest {

    @Test
    public void aCountedUseOpensNoScreenAndTheEntryScreenChecksForAnUpgradeAfterTwoSeconds() {
        Application app = RuntimeEnvironment.getApplication();
        VipManager.countTrialUsage(true);
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(app).getNextStartedActivity());

        Robolectric.buildActivity(InputEntryActivity.class).setup();
        // At 1900 ms nothing has started yet. The next 100 ms brings the clock to 2000 ms, and
        // LoadingActivity starts, so the check covers both sides of the boundary.
        ShadowLooper.idleMainLooper(1900, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(app).getNextStartedActivity());
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals(LoadingActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
