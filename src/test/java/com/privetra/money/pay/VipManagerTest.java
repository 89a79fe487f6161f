/*
 * Drives VipManager against a local AppServer that answers from a products stub, covering the
 * start-up product fetch, its throttle and disk cache, the free quota, a count VIP's server-side
 * count, and the error paths. The server starts once per class, and its URL reaches the code
 * through the app.base_url system property, so every test shares it. freshState clears the static
 * productAndVip, the overlay preferences and the signed-in user before each test. Replies come
 * from a worker and are handed to the main looper, so tests poll with await, which also drains
 * that looper.
 */
package com.privetra.money.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import appserver.AppServer;
import com.privetra.account.entity.UserEntity;
import com.privetra.common.tools.PublicStorageObject$StorageBusiness;
import com.privetra.common.tools.PublicStorageUtils;
import android.view.View;
import com.privetra.core.FileListener;
import com.privetra.core.LoginCallback;
import com.privetra.core.OverlayHolder;
import com.privetra.core.UiActionTask;
import com.privetra.qinput.app.InputService;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;
import com.privetra.core.SessionHolder;
import com.privetra.core.WeChatProvider;
import com.privetra.money.pay.entity.ProductAndVip;
import com.privetra.qinput.QInputApplication;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class VipManagerTest {

    /**
     * Shared by every test in the class: it is started before the first test and stopped after the
     * last.
     */
    private static AppServer server;

    @BeforeClass
    public static void startServer() {
        // The assertions below rely on this stub's answers: three color products, a daily quota of
        // 3, and user 1001 as a count VIP whose count is 20.
        server = AppServer.start("stubs/appserver/products.json");
        System.setProperty("app.base_url", server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        // Clearing the property keeps a later test class from using the URL of a stopped server.
        System.clearProperty("app.base_url");
    }

    /** Each test starts unsigned, with nothing fetched yet. */
    @Before
    public void freshState() {
        Context app = RuntimeEnvironment.getApplication();
        // productAndVip is static, so without this reset a test would see the previous test's
        // fetch and its await would return at once.
        VipManager.productAndVip = null;
        ((SharedPreferences) OverlayHolder.getInstance(app).prefs).edit().clear().commit();
        ((WeChatProvider) SessionHolder.SESSION.target).user = null;
    }

    /** Runs the main looper until the worker's reply has been handed over. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        // The deadline is in real time, because the reply comes from a worker thread and not from
        // the looper's clock.
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            assertTrue("no reply in time", System.currentTimeMillis() < end);
            Thread.sleep(10);
            // The sleep lets the worker progress, and idling the main looper then runs whatever it
            // posted, which is where the awaited fields and callbacks get set.
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void theStartFetchesProductsOnceInTheThrottleWindowAndTheCacheIsReadBack() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // initLibraries starts the product fetch itself; the test only waits for it to fill the
        // static field.
        QInputApplication.initLibraries(app);
        await(() -> VipManager.productAndVip != null);
        ProductAndVip fetched = VipManager.productAndVip;
        assertEquals(3, fetched.getColorsProducts().getColorsProducts().size());
        assertNull(fetched.getColorsVip());

        List<Throwable> skipped = new ArrayList<>();
        // A second fetch with false inside the throttle window is refused, and get(0) is read
        // without await, so the error callback runs before fetchProducts returns.
        VipManager.fetchProducts(app, false, null, skipped::add);
        assertTrue(skipped.get(0).getMessage().startsWith("Just check in"));

        // What a restart loads (VipManager's static initializer reads this store).
        PublicStorageObject$StorageBusiness product = PublicStorageObject$StorageBusiness.Product;
        // The fetch also saved its reply under the Product business's folder, root and file name;
        // a matching server time shows the stored object is the same reply.
        ProductAndVip stored = (ProductAndVip) PublicStorageUtils.loadObject(app,
                product.getFolderName(app), product.getRoot(), product.getFileName());
        assertEquals(fetched.getServerTime(), stored.getServerTime());
        assertEquals(3, stored.getColorsProducts().getColorsProducts().size());
    }

    @Test
    public void quotaRulesAsWrittenAndTheServersCountForACountVip() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The first test's false call was refused as throttled; this call passes true.
        VipManager.fetchProducts(app, true, null, null);
        await(() -> VipManager.productAndVip != null);
        // A free user gets the server's daily quota (feature 10001 = 3): isQuotaExhausted true
        // means the use is allowed, and each use is counted.
        assertFalse(VipManager.hasVipAccess());
        // With a quota of 3, the first three uses return true and the fourth returns false.
        assertTrue(VipManager.isQuotaExhausted(true));
        assertTrue(VipManager.isQuotaExhausted(true));
        assertTrue(VipManager.isQuotaExhausted(true));
        assertFalse(VipManager.isQuotaExhausted(true));
        // The refused fourth use was not counted, so the count reads 3 rather than 4.
        assertEquals(3, VipManager.countTrialUsage(false));

        // Signed in as the server's count VIP (user 1001): access, and the count is the server's.
        UserEntity user = new UserEntity("wx-1001", "token", "0");
        user.setId(1001);
        user.unionID = "union-1001";
        user.inviteCode = "INV1001";
        ((WeChatProvider) SessionHolder.SESSION.target).user = user;
        // Cleared so that the await below waits for the signed-in fetch and not for the free
        // user's earlier reply.
        VipManager.productAndVip = null;
        VipManager.fetchProducts(app, true, null, null);
        await(() -> VipManager.productAndVip != null);
        assertTrue(VipManager.getVip().getVipType() < 0);
        assertTrue(VipManager.hasVipAccess());
        assertTrue(VipManager.isQuotaExhausted(true));
        // The local count is set to 0 so that the 20 read afterwards can only have come from the
        // server.
        VipManager.getVip().setLeftCount(0L);
        boolean[] done = new boolean[1];
        // A one-element array, because the lambda cannot assign to a local variable.
        VipManager.fetchVipLeftCount(() -> done[0] = true);
        await(() -> done[0]);
        assertEquals(20L, (long) VipManager.getVip().getLeftCount());

        // A use by the count VIP (the typing task) has the server lower the count.
        InputService service = Robolectric.setupService(InputService.class);
        // The typing task counts as a use by the count VIP, so the server lowers the count from 20
        // to 19.
        new UiActionTask(5, service, new FileListener() {}).run();
        await(() -> VipManager.getVip().getLeftCount() == 19L);
    }

    @Test
    public void aNonZeroCodeAndAnUnreachableServerReachTheErrorPaths() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // An unknown coupon code: the server answers a non-zero code, shown as a toast.
        new LoginCallback(7, null, new View(app)).deliver("NO-SUCH-CODE");
        // The toast is shown on the main looper, so await polls until any toast exists before its
        // text is compared.
        await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("\u51fa\u9519\u7801\uff1a2", ShadowToast.getTextOfLatestToast());

        // No server at the base URL: the fetch's error callback is told, nothing is cached.
        System.setProperty("app.base_url", "http://127.0.0.1:1/app/");
        List<Throwable> errors = new ArrayList<>();
        try {
            VipManager.fetchProducts(app, true, null, errors::add);
            await(() -> !errors.isEmpty());
        } finally {
            // Restored in finally so that the shared server stays reachable for later tests even
            // if the await fails.
            System.setProperty("app.base_url", server.baseUrl());
        }
        // freshState set this to null, so a null here shows that the failed fetch cached nothing.
        assertNull(VipManager.productAndVip);
    }
}
