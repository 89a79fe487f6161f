package com.privetra.money.setting;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import appserver.AppServer;
import com.privetra.account.entity.UserEntity;
import com.privetra.account.wxapi.WXEntryActivity;
import com.privetra.core.LoginSessionHolder;
import com.privetra.core.QqLoginProvider;
import com.privetra.core.QqProviderHolder;
import com.privetra.core.SessionHolder;
import com.privetra.core.UserManager;
import com.privetra.core.MiniPayCallback;
import com.privetra.core.UserSession;
import com.privetra.core.ViewRegistry;
import com.privetra.core.WeChatApi;
import com.privetra.core.WeChatProviderHolder;
import com.privetra.money.pay.PayActivity;
import com.privetra.money.pay.VipManager;
import com.privetra.money.pay.VipManagerTest;
import com.privetra.qinput.R;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.privetra.core.AppUtils;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

/** Sign-in from the settings screen, through the sign-in services' stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    private static AppServer server;

    @BeforeClass
    public static void startServer() {
        server = AppServer.start("stubs/appserver/products.json");
        System.setProperty("app.base_url", server.baseUrl());
        System.setProperty("wx.api_url", server.weChatUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        System.clearProperty("app.base_url");
        System.clearProperty("wx.api_url");
    }

    @After
    public void signOut() {
        WeChatProviderHolder.provider.user = null;
        SessionHolder.SESSION.target = WeChatProviderHolder.provider;
    }

    /**
     * The phone has WeChat: its package is installed. Each test has a new Application, so the app's
     * WeChat handle, made once per process, is made again for it.
     */
    public static void installWeChat() {
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        ComponentName launcher = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
        pm.addActivityIfNotPresent(launcher);
        IntentFilter opens = new IntentFilter(Intent.ACTION_MAIN);
        opens.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(launcher, opens);
        WeChatApi.api = WXAPIFactory.createWXAPI(RuntimeEnvironment.getApplication(), AppUtils.getEncodedConfig());
    }

    /**
     * The system starts the app's activity that WeChat answered with, over the one in front, which
     * comes back when it has finished.
     */
    static Intent answered(ActivityController<? extends Activity> front) {
        ShadowLooper.idleMainLooper();
        Intent answer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        front.pause();
        ActivityController<WXEntryActivity> entry = Robolectric.buildActivity(WXEntryActivity.class, answer).setup();
        assertTrue(entry.get().isFinishing());
        entry.pause().stop().destroy();
        front.resume();
        return answer;
    }

    @Test
    public void aMiniProgramsReplyReachesTheHandlerWaitingForIt() throws Exception {
        VipManager.fetchProducts(RuntimeEnvironment.getApplication(), true, null, null);
        VipManagerTest.await(() -> VipManager.productAndVip != null);
        PayActivity pay = Robolectric.buildActivity(PayActivity.class).setup().get();
        pay.needRefetchAfterZhuoyiPay = true;
        ViewRegistry.INSTANCE.callbacks.put("wx_mini_200", new MiniPayCallback(pay));
        installWeChat();
        // The mini program hands its message back through WeChat, which starts WXEntryActivity.
        WXLaunchMiniProgram.Resp reply = new WXLaunchMiniProgram.Resp();
        reply.extMsg = "{\"type\":\"200\",\"errMsg\":\"ok\"}";
        Bundle extras = new Bundle();
        reply.toBundle(extras);
        Robolectric.buildActivity(WXEntryActivity.class, new Intent().putExtras(extras)).setup();
        assertFalse(pay.needRefetchAfterZhuoyiPay);
        assertNull(ViewRegistry.INSTANCE.callbacks.get("wx_mini_200"));
    }

    @Test
    public void weChatSignInRunsToItsEndWithTheSettingsScreensCallback() throws Throwable {
        // Opened to sign in: WeChat is not installed, so the sign-in ends at the app's message.
        ActivityController<SettingActivity> screen = Robolectric.buildActivity(SettingActivity.class,
                new Intent().putExtra("key_auto_login", true)).setup();
        SettingActivity a = screen.get();
        assertTrue(shows(a, "请先安装微信"));
        installWeChat();
        a.findViewById(R.id.wx_login).performClick();
        assertSame(a.signedIn, LoginSessionHolder.instance.callback);
        // WeChat's answer: the code goes to WeChat's token exchange, then user/puts gives the
        // account, which is stored and completes the screen's sign-in.
        answered(screen);
        assertTrue(shows(a, "登录成功"));
        assertTrue(UserSession.INSTANCE.isActive());
        UserEntity user = LoginSessionHolder.instance.user;
        assertEquals("已登录 " + user.inviteCode + " 微信用户", a.loginView.getText().toString());
        // Signed in, the VIP row opens the pay page once the products are fetched again.
        VipManagerTest.await(() -> VipManager.productAndVip != null);
        a.findViewById(R.id.row_vip).performClick();
        assertEquals(PayActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // A second sign-in of the same person gets the same account.
        WeChatProviderHolder.provider.user = null;
        a.findViewById(R.id.wx_login).performClick();
        Intent answer = answered(screen);
        VipManagerTest.await(() -> WeChatProviderHolder.provider.user != null);
        assertEquals(user.getId(), WeChatProviderHolder.provider.user.getId());
        assertEquals(user.inviteCode, WeChatProviderHolder.provider.user.inviteCode);
        // A sign-in that WeChat answers with a code already taken: WeChat's token exchange answers
        // an error, and the sign-in fails with no account.
        WeChatProviderHolder.provider.user = null;
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        a.findViewById(R.id.wx_login).performClick();
        Robolectric.buildActivity(WXEntryActivity.class, answer).setup();
        assertTrue(shows(a, "登录失败，请重新登录"));
        assertNull(WeChatProviderHolder.provider.user);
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
     * Whether the screen shows the text within 5 s of the app's time (the app's messages are views laid over the
     * screen, one after the other).
     */
    static boolean shows(Activity a, String text) throws InterruptedException {
        ArrayList<View> found = new ArrayList<>();
        for (int i = 0; i < 50 && found.isEmpty(); i++) {
            // The app's time, and the real time that its requests take.
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            a.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        }
        return !found.isEmpty();
    }
}
