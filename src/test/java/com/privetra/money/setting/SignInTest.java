package com.privetra.money.setting;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import appserver.AppServer;
import com.privetra.account.entity.SourceType;
import com.privetra.account.entity.UserEntity;
import com.privetra.account.wxapi.WXEntryActivity;
import com.privetra.core.Callback;
import com.privetra.core.LoginCallback;
import com.privetra.core.LoginFinisher;
import com.privetra.core.LoginSessionHolder;
import com.privetra.core.QqLoginProvider;
import com.privetra.core.QqProviderHolder;
import com.privetra.core.SessionHolder;
import com.privetra.core.UserManager;
import com.privetra.core.MiniPayCallback;
import com.privetra.core.UserSession;
import com.privetra.core.ViewRegistry;
import com.privetra.core.WeChatApi;
import com.privetra.core.WeChatLoginFunction;
import com.privetra.core.WeChatProviderHolder;
import com.privetra.money.pay.PayActivity;
import com.privetra.money.pay.VipManager;
import com.privetra.money.pay.VipManagerTest;
import com.privetra.qinput.R;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import org.greenrobot.eventbus.NoSubscriberEvent;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Sign-in from the settings screen; the sign-in services' replies are played by the tests. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    private static AppServer server;

    @BeforeClass
    public static void startServer() {
        server = AppServer.start("stubs/appserver/products.json");
        System.setProperty("app.base_url", server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        System.clearProperty("app.base_url");
    }

    @After
    public void signOut() {
        WeChatProviderHolder.provider.user = null;
        SessionHolder.SESSION.target = WeChatProviderHolder.provider;
    }

    /** WeChat as installed: it takes the request and answers it (a sign-in with a code). */
    static final class PlayedWeChat implements IWXAPI {
        BaseReq sent;
        BaseResp reply = signInReply();

        public boolean registerApp(String appId) {
            return true;
        }

        public boolean isWXAppInstalled() {
            return true;
        }

        public boolean sendReq(BaseReq req) {
            sent = req;
            return true;
        }

        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            handler.onResp(reply);
            return true;
        }

        static BaseResp signInReply() {
            SendAuth.Resp resp = new SendAuth.Resp();
            resp.errCode = BaseResp.ErrCode.ERR_OK;
            resp.code = "wx-code";
            return resp;
        }
    }

    @Test
    public void aMiniProgramsReplyReachesTheHandlerWaitingForIt() throws Exception {
        VipManager.fetchProducts(RuntimeEnvironment.getApplication(), true, null, null);
        VipManagerTest.await(() -> VipManager.productAndVip != null);
        PayActivity pay = Robolectric.buildActivity(PayActivity.class).setup().get();
        pay.needRefetchAfterZhuoyiPay = true;
        ViewRegistry.INSTANCE.callbacks.put("wx_mini_200", new MiniPayCallback(pay));
        IWXAPI absent = WeChatApi.api;
        PlayedWeChat weChat = new PlayedWeChat();
        WXLaunchMiniProgram.Resp reply = new WXLaunchMiniProgram.Resp();
        reply.extMsg = "{\"type\":\"200\",\"errMsg\":\"ok\"}";
        weChat.reply = reply;
        WeChatApi.api = weChat;
        try {
            Robolectric.buildActivity(WXEntryActivity.class, new Intent()).setup();
        } finally {
            WeChatApi.api = absent;
        }
        assertFalse(pay.needRefetchAfterZhuoyiPay);
        assertNull(ViewRegistry.INSTANCE.callbacks.get("wx_mini_200"));
    }

    @Test
    public void weChatSignInRunsToItsEndWithTheSettingsScreensCallback() throws Throwable {
        // Opened to sign in: WeChat is not installed, so the sign-in ends at the app's message.
        SettingActivity a = Robolectric.buildActivity(SettingActivity.class,
                new Intent().putExtra("key_auto_login", true)).setup().get();
        assertTrue(shows(a, "请先安装微信"));
        IWXAPI absent = WeChatApi.api;
        PlayedWeChat weChat = new PlayedWeChat();
        WeChatApi.api = weChat;
        try {
            a.findViewById(R.id.wx_login).performClick();
            assertTrue(weChat.sent instanceof SendAuth.Req);
            assertSame(a.signedIn, LoginSessionHolder.instance.callback);
            // WeChat's reply: the code goes to WeChat's token exchange, which is not reached from
            // here, so the sign-in fails and the person is asked to sign in again.
            Robolectric.buildActivity(WXEntryActivity.class, new Intent()).setup();
            VipManagerTest.await(() -> shows(a, "登录失败，请重新登录"));
            assertFalse(SessionHolder.SESSION.isLoggedIn());
        } finally {
            WeChatApi.api = absent;
        }
        // The chain's later steps, with WeChat's token reply played: user/puts gives the account,
        // which is stored and completes the screen's sign-in.
        UserEntity user = new UserEntity().setSource(SourceType.WX);
        new WeChatLoginFunction(0, user).apply("{\"access_token\":\"t\",\"openid\":\"open-1\",\"unionid\":\"union-1\"}");
        String reply = (String) new Callback(0).apply(user);
        assertEquals(Boolean.TRUE, new LoginFinisher(LoginSessionHolder.instance, a, user, 1).apply(reply));
        new LoginCallback(3, new NoSubscriberEvent(LoginSessionHolder.instance, a, 10), user).accept(true);
        assertTrue(UserSession.INSTANCE.isActive());
        assertTrue(shows(a, "登录成功"));
        assertSame(user, LoginSessionHolder.instance.user);
        assertEquals("已登录 U" + user.getId(), a.loginView.getText().toString());
        // Signed in, the VIP row opens the pay page once the products are fetched again.
        VipManagerTest.await(() -> VipManager.productAndVip != null);
        a.findViewById(R.id.row_vip).performClick();
        assertEquals(PayActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        UserEntity again = new UserEntity().setSource(SourceType.WX);
        again.sourceID = "open-1";
        WeChatProviderHolder.provider.updateFromJson(again, (String) new Callback(0).apply(again));
        assertEquals(user.getId(), again.getId());
        assertEquals(user.inviteCode, again.inviteCode);
    }

    @Test
    public void qqSignInFromTheButtonEndsSignedInAndARestartKeepsIt() throws Exception {
        // The phone has QQ, whose person approves the sign-in.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addPackage("com.tencent.mobileqq");
        SettingActivity a = Robolectric.buildActivity(SettingActivity.class).setup().get();
        a.findViewById(R.id.qq_login).performClick();
        assertSame(QqProviderHolder.provider, SessionHolder.SESSION.target);
        // QQ's reply, the union id query and user/puts at the server follow.
        VipManagerTest.await(() -> QqProviderHolder.provider.isLoggedIn());
        UserEntity user = QqProviderHolder.provider.user;
        assertTrue(shows(a, "登录成功"));
        assertEquals("已登录 U" + user.getId(), a.loginView.getText().toString());
        // A restart restores the user and QQ's token from qq_private.
        assertTrue(new QqLoginProvider().isLoggedIn());
        QqProviderHolder.provider.user = null;
    }

    @Test
    public void anActivationCodeIsAskedOfTheServerWhichRefusesEveryCode() throws Exception {
        SettingActivity a = Robolectric.buildActivity(SettingActivity.class).setup().get();
        a.findViewById(R.id.row_activation).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("请输入激活码", ((ShadowAlertDialog) Shadow.extract(dialog)).getTitle().toString());
        assertSame(UserManager.INSTANCE, SessionHolder.SESSION.target);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("请输入激活码", ShadowToast.getTextOfLatestToast());
        a.findViewById(R.id.row_activation).performClick();
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.id_code)).setText("CODE-1");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        VipManagerTest.await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("激活失败"));
        assertEquals("激活失败：激活码无效", ShadowToast.getTextOfLatestToast());
        assertNull(UserManager.INSTANCE.user);
        assertFalse(UserSession.INSTANCE.isActive());
    }

    /**
     * Whether the screen shows the text within 5 s (the app's messages are views laid over the
     * screen, one after the other).
     */
    static boolean shows(Activity a, String text) {
        ArrayList<View> found = new ArrayList<>();
        for (int i = 0; i < 50 && found.isEmpty(); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            a.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        }
        return !found.isEmpty();
    }
}
