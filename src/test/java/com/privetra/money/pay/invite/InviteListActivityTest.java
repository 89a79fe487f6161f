/*
 * Runs InviteListActivity against a local AppServer while signed in as user 2001, whose invitees
 * the stub returns. One test checks that the invitees are listed and that an exchange is refused
 * below the floor and sent at it. The other checks that the loading screen the list starts closes
 * whether its request ended before or after that screen was created. Unlike VipManagerTest, the
 * server and the signed-in user are set up and torn down around each test.
 */
package com.privetra.money.pay.invite;

import static org.junit.Assert.assertEquals;
import static com.privetra.money.pay.VipManagerTest.await;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.CheckBox;
import androidx.constraintlayout.solver.widgets.Rectangle;
import androidx.recyclerview.widget.RecyclerView;
import appserver.AppServer;
import com.privetra.account.entity.UserEntity;
import com.privetra.core.SessionHolder;
import com.privetra.core.StartupTask;
import com.privetra.core.WeChatProvider;
import com.privetra.money.pay.VipManager;
import com.privetra.qinput.R;
import com.privetra.w.catloading.LoadingActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class InviteListActivityTest {

    /**
     * A new server is started for each test, so no state carries over from one test to the next.
     */
    private AppServer server;

    @Before
    public void signedInInviterAndServer() {
        server = AppServer.start("stubs/appserver/products.json");
        System.setProperty("app.base_url", server.baseUrl());
        UserEntity user = new UserEntity("wx-2001", "token", "0");
        user.setId(2001);
        user.unionID = "union-2001";
        user.inviteCode = "U2001";
        ((WeChatProvider) SessionHolder.SESSION.target).user = user;
    }

    @After
    public void stopServer() {
        ((WeChatProvider) SessionHolder.SESSION.target).user = null;
        server.stop();
        System.clearProperty("app.base_url");
    }

    @Test
    public void theInviteesAreListedAndExactlyTheFloorIsExchanged() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        VipManager.fetchProducts(app, true, null, null);
        await(() -> VipManager.productAndVip != null);
        InviteListActivity list = Robolectric.buildActivity(InviteListActivity.class).setup().get();
        // data stays null until the server's reply is handed to the main looper.
        await(() -> list.adapter.data != null);
        assertEquals(3, list.adapter.data.size());
        RecyclerView rows = list.findViewById(R.id.activity_vip_invite_list_rv);
        rows.measure(0, 0);
        // The rows are measured and laid out at 480x800 so the RecyclerView has child rows for
        // getChildAt to return.
        rows.layout(0, 0, 480, 800);

        // One checked is below the floor (2): a toast, nothing sent.
        ((CheckBox) rows.getChildAt(0).findViewById(2131296609)).setChecked(true);
        list.onOptionClick();
        ShadowLooper.idleMainLooper();
        // With one row checked, below the floor of 2, onOptionClick only shows a toast naming the
        // floor; the looper is idled to show it.
        assertTrue(ShadowToast.getTextOfLatestToast().contains("2"));
        ((CheckBox) rows.getChildAt(1).findViewById(2131296609)).setChecked(true);
        list.onOptionClick();
        // Two checked rows meet the floor, so the request is sent, and on its reply the activity
        // finishes with RESULT_OK.
        await(list::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
    }

    @Test
    public void aLoadingScreenClosesAtOnceWhenItsRequestHasEndedAndOtherwiseAtItsEnd() throws Exception {
        LoadingActivity.pending = 0; // an earlier test's request may still count
        Context app = RuntimeEnvironment.getApplication();
        InviteListActivity list = Robolectric.buildActivity(InviteListActivity.class).setup().get();
        // The started intent is only recorded and no activity is created, so the loading screen is
        // built by hand below.
        Intent loading = shadowOf(list).getNextStartedActivity();
        // The reply comes, and finish_loading goes by, before the loading screen is created.
        await(() -> list.adapter.data != null);
        // Built after the request has ended, the loading screen finishes already during its own
        // setup.
        assertTrue(Robolectric.buildActivity(LoadingActivity.class, loading).setup().get().isFinishing());

        // This starts a new request, so the loading screen built next has one to wait for and
        // stays open.
        Rectangle.callbackWithLoading(app, false, null);
        LoadingActivity running = Robolectric.buildActivity(LoadingActivity.class, loading).setup().get();
        assertFalse(running.isFinishing());
        new StartupTask(app, 4).run();
        ShadowLooper.idleMainLooper();
        // StartupTask ends that request, and the screen's finish runs only after the main looper
        // is idled.
        assertTrue(running.isFinishing());
    }
}
