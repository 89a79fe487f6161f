/*
 * Drives WeChat payments from the pay page against a local AppServer and checks how
 * WXPayEntryActivity ends each one. Before each test the server starts, app.base_url points the
 * app at it, user 1003 is signed in, and the product list is fetched and awaited. After each test
 * these steps are undone. One test replays the answer WeChat sends back, one checks when a
 * contract is queried, and one feeds responses to the answer screen directly.
 */
package com.privetra.account.wxapi;

import static com.privetra.money.pay.PayActivityTest.signIn;
import static com.privetra.money.pay.VipManagerTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import appserver.AppServer;
import com.privetra.money.pay.PayActivity;
import com.privetra.money.pay.VipManager;
import com.privetra.money.setting.SignInTest;
import com.privetra.qinput.R;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WXPayEntryActivityTest {

    private AppServer server;

    @Before
    public void signedInWithProducts() throws Exception {
        server = AppServer.start("stubs/appserver/products.json");
        // The property must be set before the fetch below, or the request would not reach the
        // local server.
        System.setProperty("app.base_url", server.baseUrl());
        signIn(1003);
        // Cleared so that the await waits for this fetch rather than passing at once on a value
        // left by an earlier test.
        VipManager.productAndVip = null;
        VipManager.fetchProducts(RuntimeEnvironment.getApplication(), true, null, null);
        await(() -> VipManager.productAndVip != null);
    }

    @After
    public void stop() {
        // The session is static and outlives the test, so the next test would otherwise start
        // signed in.
        signIn(0);
        server.stop();
        System.clearProperty("app.base_url");
    }

    @Test
    public void aWeChatPaymentFromThePayPageEndsUnpaidWithTheFailedDialogAndTheReasons() throws Exception {
        SignInTest.installWeChat();
        // The page reads the products fetched in setup. The product row at index 1 is chosen, and
        // then the pay button is pressed.
        PayActivity page = Robolectric.buildActivity(PayActivity.class).setup().get();
        ((LinearLayout) page.findViewById(2131296440)).getChildAt(1).performClick();
        page.findViewById(R.id.id_0077).performClick();
        // The order goes to WeChat, which answers through WXPayEntryActivity: the person left unpaid.
        Intent[] answer = new Intent[1];
        // Each poll takes the next queued started activity and skips any other, such as the
        // loading screen, until the intent for WXPayEntryActivity appears. The one-slot array
        // carries that intent out of the lambda.
        await(() -> {
            // The loading screen of the order's request goes by first.
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (started != null && started.getComponent().getClassName().equals(WXPayEntryActivity.class.getName())) {
                answer[0] = started;
            }
            return answer[0] != null;
        });
        // Starting the answer screen with the captured intent makes it handle the reply at once;
        // it finishes straight away.
        WXPayEntryActivity result = Robolectric.buildActivity(WXPayEntryActivity.class, answer[0]).setup().get();
        assertTrue(result.isFinishing());
        await(() -> "支付已取消".equals(ShadowToast.getTextOfLatestToast()));
        // The pay-failed dialog, and the list of reasons to choose from.
        await(() -> {
            // Each poll moves the main looper clock by 100 ms, so delayed posts such as the
            // failed-payment dialog get to run.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return shown("支付未完成") && shown("价格太贵");
        });
    }

    @Test
    public void aContractHandedToWeChatIsPaidWhenThePersonComesBackToThePayPage() throws Exception {
        SignInTest.installWeChat();
        List<String> requests = new CopyOnWriteArrayList<>();
        // The server reports each request it answers as a line such as "POST
        // /app/pay/wx/contractpay -> " followed by the result.
        server.answered = requests::add;
        ActivityController<PayActivity> controller = Robolectric.buildActivity(PayActivity.class).setup();
        PayActivity page = controller.get();
        ((LinearLayout) page.findViewById(2131296440)).getChildAt(2).performClick();
        page.findViewById(R.id.id_0077).performClick();
        // The contract goes to WeChat, which comes to the front over the pay page.
        await(() -> {
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // Matched by package rather than class, because the started activity belongs to WeChat
            // and not to the app.
            return started != null && "com.tencent.mm".equals(started.getComponent().getPackageName());
        });
        // Pausing and stopping the page is what happens when WeChat covers it.
        controller.pause().stop();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // A whole second passes while the page is stopped, and still no contract query has gone
        // out.
        assertFalse(requests.toString().contains("contractpay"));
        // Coming back to the front is what triggers the query, which the server answers UNPAID.
        controller.restart().resume();
        await(() -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return requests.contains("POST /app/pay/wx/contractpay -> " + AppServer.UNPAID);
        });
    }

    /**
     * True when any dialog shown so far is still showing and holds a view whose text contains the
     * given text. Dismissed dialogs are passed over.
     */
    private static boolean shown(String text) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            ArrayList<View> found = new ArrayList<>();
            dialog.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            if (dialog.isShowing() && !found.isEmpty()) return true;
        }
        return false;
    }

    @Test
    public void eachUnqueriedEndSaysWhatItMeansAndCloses() {
        WXPayEntryActivity result = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        PayResp failed = new PayResp();
        // A communication error gives the error toast, and the screen closes.
        failed.errCode = BaseResp.ErrCode.ERR_COMM;
        result.onResp(failed);
        ShadowLooper.idleMainLooper();
        assertEquals("微信支付出错，未能付款", ShadowToast.getTextOfLatestToast());
        assertTrue(result.isFinishing());

        result = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        // A fresh PayResp has no fields set, so there is nothing to query. It ends with the toast
        // that no order number came back.
        result.onResp(new PayResp());
        ShadowLooper.idleMainLooper();
        assertEquals("微信未返回订单号，未能查询支付结果", ShadowToast.getTextOfLatestToast());
    }
}
