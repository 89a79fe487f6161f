package com.privetra.account.wxapi;

import static com.privetra.money.pay.PayActivityTest.signIn;
import static com.privetra.money.pay.VipManagerTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;
import appserver.AppServer;
import com.privetra.core.UiActionTask;
import com.privetra.money.pay.PayActivity;
import com.privetra.money.pay.VipManager;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WXPayEntryActivityTest {

    private AppServer server;

    @Before
    public void signedInWithProducts() throws Exception {
        server = AppServer.start("stubs/appserver/products.json");
        System.setProperty("app.base_url", server.baseUrl());
        signIn(1003);
        VipManager.productAndVip = null;
        VipManager.fetchProducts(RuntimeEnvironment.getApplication(), true, null, null);
        await(() -> VipManager.productAndVip != null);
    }

    @After
    public void stop() {
        signIn(0);
        server.stop();
        System.clearProperty("app.base_url");
    }

    @Test
    public void aWeChatPaymentIsQueriedThenClosesAndThePayPageSaysItEndedUnpaid() throws Exception {
        PayActivity page = Robolectric.buildActivity(PayActivity.class).setup().get();
        // The WeChat order was handed over: the page waits for pay_finish.
        new UiActionTask(1, page, VipManager.productAndVip.getColorsProducts().getColorsProducts().get(0)).run();
        WXPayEntryActivity result = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        PayResp paid = new PayResp();
        paid.prepayId = "o1";
        result.onResp(paid);
        await(result::isFinishing);
        await(() -> ShadowAlertDialog.getLatestDialog() != null);
        assertTrue(((TextView) ShadowAlertDialog.getLatestDialog().findViewById(android.R.id.message))
                .getText().toString().startsWith("支付未完成"));
    }

    @Test
    public void eachUnqueriedEndSaysWhatItMeansAndCloses() {
        WXPayEntryActivity result = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        PayResp failed = new PayResp();
        failed.errCode = BaseResp.ErrCode.ERR_COMM;
        result.onResp(failed);
        ShadowLooper.idleMainLooper();
        assertEquals("微信支付出错，未能付款", ShadowToast.getTextOfLatestToast());
        assertTrue(result.isFinishing());

        result = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        result.onResp(new PayResp());
        ShadowLooper.idleMainLooper();
        assertEquals("微信未返回订单号，未能查询支付结果", ShadowToast.getTextOfLatestToast());
    }
}
