/*
 * Checks the offline path to the privacy page. With no active network, the settings listener built
 * with index 2 must start HtmlActivity. That activity's WebView must load the bundled
 * user_private.html asset with a query string, and the asset itself must hold the expected
 * heading.
 */
package com.privetra.nettool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.webkit.WebView;
import com.privetra.core.SettingsClickListener;
import com.privetra.money.setting.SettingActivity;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HtmlActivityTest {

    @Test
    public void offlineThePrivacyRowOpensThePageThatShipsWithTheApp() throws Exception {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // A null active network is how the connectivity shadow reports offline, and it is set
        // before the click so that the listener sees it.
        shadowOf((ConnectivityManager) settings.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        new SettingsClickListener(settings, 2).onClick(null);

        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(HtmlActivity.class.getName(), next.getComponent().getClassName());
        // The captured intent is fed into a real HtmlActivity so the URL it hands its WebView can
        // be read back from the shadow.
        HtmlActivity page = Robolectric.buildActivity(HtmlActivity.class, next).setup().get();
        String url = shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl();
        // The loaded url is the failure message, so a non-asset address shows up in the report;
        // only the prefix before the query is fixed.
        assertTrue(url, url.startsWith("file:///android_asset/user_private.html?"));
        try (InputStream in = page.getAssets().open("user_private.html")) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("<h1>隐私政策</h1>"));
        }
    }
}
