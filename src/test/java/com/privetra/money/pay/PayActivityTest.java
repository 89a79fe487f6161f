/*
 * Exercises the pay page and its dialogs against a local AppServer loaded with products.json,
 * signed out, with products freshly fetched before each test. signIn, which other tests also use,
 * sets the user directly on the WeChat session provider. The tests cover the sign-in hint, row
 * figures and selection, a cancelled order with its reason report, replies that are not JSON,
 * coupons, invites and the invite list, and the mini-program path. Network replies arrive off the
 * main thread, so most checks poll with VipManagerTest.await.
 */
package com.privetra.money.pay;

import static com.privetra.money.pay.VipManagerTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import appserver.AppServer;
import com.privetra.account.entity.UserEntity;
import com.privetra.core.Callback;
import com.privetra.core.CallbackHolder;
import com.privetra.core.LoginCallback;
import com.privetra.core.NetClient;
import com.privetra.core.ProviderHolder;
import com.privetra.core.QueryParams;
import com.privetra.core.SessionHolder;
import com.privetra.core.ViewRegistry;
import com.privetra.core.WeChatProvider;
import com.privetra.money.pay.invite.InviteListActivity;
import com.privetra.money.setting.SettingActivity;
import com.privetra.money.setting.SignInTest;
import com.privetra.qinput.R;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;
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
public class PayActivityTest {

    private AppServer server;

    @Before
    public void serverAndProducts() throws Exception {
        server = AppServer.start("stubs/appserver/products.json");
        System.setProperty("app.base_url", server.baseUrl());
        signIn(0);
        // Cleared so that the await waits for this fetch, not for products left by an earlier
        // test.
        VipManager.productAndVip = null;
        VipManager.fetchProducts(RuntimeEnvironment.getApplication(), true, null, null);
        await(() -> VipManager.productAndVip != null);
    }

    @After
    public void signOutAndStop() {
        signIn(0);
        server.stop();
        System.clearProperty("app.base_url");
    }

    /** Signs in as the stand-in's user id (0: signs out), as VipManagerTest does. */
    public static void signIn(long id) {
        // Id 0 leaves the user null. Any other id builds the user's fields from it: 2001 gives
        // "wx-2001", "union-2001" and "INV2001".
        UserEntity user = null;
        if (id != 0) {
            user = new UserEntity("wx-" + id, "token", "0");
            user.setId(id);
            user.unionID = "union-" + id;
            user.inviteCode = "INV" + id;
        }
        ((WeChatProvider) SessionHolder.SESSION.target).user = user;
    }

    private static PayActivity openPage() {
        return Robolectric.buildActivity(PayActivity.class).setup().get();
    }

    private static AlertDialog latestDialog() {
        // The cast fails if the latest dialog is not an AlertDialog.
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    @Test
    public void theHintLeadsSignedOutToSignInOverThePayPageAndSignedInStraightToIt() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        PayDialogs.showHintDialog(from);
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // The latest started is on top: sign-in, over the pay page.
        Intent signIn = shadowOf(from).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), signIn.getComponent().getClassName());
        // The sign-in screen is asked to log in at once.
        assertTrue(signIn.getBooleanExtra("key_auto_login", false));
        assertEquals(PayActivity.class.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());

        // Once signed in, the hint opens the pay page directly, with no button press, and nothing
        // else starts.
        signIn(2001);
        PayDialogs.showHintDialog(from);
        assertEquals(PayActivity.class.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(from).getNextStartedActivity());
    }

    @Test
    public void theRowsShowSensibleFiguresAChoiceIsNamedAndARefetchShowsTheVip() throws Exception {
        signIn(1002);
        PayActivity page = openPage();
        LinearLayout rows = page.findViewById(2131296440);
        // Each row's labels come from the product stub: the period of the first row and the saving
        // of the second and third.
        assertEquals("1个月", ((TextView) rows.getChildAt(0).findViewById(2131296472)).getText().toString());
        assertEquals("省148元", ((TextView) rows.getChildAt(1).findViewById(2131296397)).getText().toString());
        assertEquals("省6元", ((TextView) rows.getChildAt(2).findViewById(2131296397)).getText().toString());

        rows.getChildAt(1).performClick();
        // Row index 1 is the product of type 12, and the summary line names it with its price of
        // 58.
        assertEquals(12, page.selectedProduct.getType());
        assertEquals("已选 1年，实付 58 元", ((TextView) page.findViewById(2131296542)).getText().toString());

        // The cached state had no VIP; the refetch after a contract payment tells the page.
        TextView vipLine = page.findViewById(2131296630);
        assertEquals("", vipLine.getText().toString());
        // A refetch with a callback updates the page's VIP line, which was empty from the cached
        // state.
        VipManager.fetchProducts(page, true, new Callback(15), null);
        await(() -> vipLine.getText().length() > 0);
    }

    @Test
    public void anAlipayOrderEndsUnpaidAndTheChosenCancelReasonIsReported() throws Exception {
        // With this package and WeChat both installed, the pay button opens a chooser, and id_0045
        // in it picks the other app.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addPackage("com.eg.android.AlipayGphone");
        SignInTest.installWeChat();
        signIn(2001);
        PayActivity page = openPage();
        ((LinearLayout) page.findViewById(2131296440)).getChildAt(0).performClick();
        // Both apps are there: the person chooses Alipay, which is left without paying.
        page.findViewById(R.id.id_0077).performClick();
        ShadowAlertDialog.getLatestDialog().findViewById(R.id.id_0045).performClick();
        // The SDK reports the person leaving, and the page shows the failure toast with code 0.
        // The order has already been placed, so hasUnifiedOrder is set.
        await(() -> "下单失败(0)：用户中途取消".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(page.hasUnifiedOrder);

        // The SDK's cancel asks for the reason (500 ms later); the chosen one goes out with the reports.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(3, latestDialog().getListView().getCount());
        // Picking reason 1 stores it with the channel in QueryParams, which build(false) reads
        // back.
        shadowOf(latestDialog()).clickOnItem(1);
        assertEquals("价格太贵", QueryParams.INSTANCE.build(false).get("cpReason"));
        assertEquals("ali", QueryParams.INSTANCE.build(false).get("cpChannel"));
        // The reason rides on the query of every later GET, which still goes through.
        assertTrue(NetClient.execute(server.baseUrl() + "invite/mine", null).startsWith("{\"code\":0"));

        // Closing after the unpaid order refetches, then keeps the free user with the offer.
        page.finish();
        // Closing the page after an unpaid order refetches and then shows the offer dialog; the
        // placed-order flag is cleared.
        await(() -> latestDialog().findViewById(2131296374) != null);
        assertFalse(page.hasUnifiedOrder);
    }

    @Test
    public void aReplyThatIsNotJsonEndsInTheRequestsFailure() {
        PayActivity page = openPage();
        String errorPage = "<html>502 Bad Gateway</html>";
        boolean[] fellBack = {false};
        // An HTML error page cannot be parsed, so PayCallback runs the LoginCallback's fallback
        // Runnable.
        PayCallback contract = new PayCallback(page, new LoginCallback(10, page, (Runnable) () -> fellBack[0] = true));
        contract.onSuccess(errorPage);
        assertTrue(fellBack[0]);
        // The coupon handler shows the parse failure on the page, and its text contains the
        // exception's name.
        NetClient.deliver(new CallbackHolder(true, page, new CouponQueryHandler(page, "WELCOME", null)), errorPage);
        ShadowLooper.idleMainLooper();
        ArrayList<View> shown = new ArrayList<>();
        page.getWindow().getDecorView().findViewsWithText(shown, "JsonSyntaxException", View.FIND_VIEWS_WITH_TEXT);
        assertFalse(shown.isEmpty());
    }

    @Test
    public void theCouponButtonTakesACode() throws Exception {
        signIn(2001);
        PayActivity page = openPage();
        // The exchange dialog's confirm button is enabled once a code is typed. WELCOME is
        // answered with a one-yuan reduction.
        page.onInviteExchange(page.findViewById(2131296375));
        AlertDialog dialog = latestDialog();
        ((EditText) dialog.findViewById(2131296399)).setText("WELCOME");
        assertTrue(dialog.findViewById(2131296373).isEnabled());
        dialog.findViewById(2131296373).performClick();
        await(() -> "已减 1元，请重新选择下单".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void anAcceptedInviteJoinsTheInvitersListOnceAndNeverTheInvitersOwn() throws Exception {
        signIn(1004);
        PayActivity page = openPage();
        // The first acceptance of code U2001 closes the dialog. Pressing the same button again
        // gets an error toast and keeps the dialog open: first because user 1004 is no longer new,
        // then, signed in as 2001, because that is the inviter's own code.
        page.onInviteAccept(null);
        AlertDialog dialog = latestDialog();
        ((EditText) dialog.findViewById(2131296399)).setText("U2001");
        dialog.findViewById(2131296481).performClick();
        await(() -> !dialog.isShowing());
        assertEquals("已接受邀请", ShadowToast.getTextOfLatestToast());

        dialog.show();
        dialog.findViewById(2131296481).performClick();
        await(() -> "已经不是新用户了".equals(ShadowToast.getTextOfLatestToast()));
        signIn(2001);
        dialog.findViewById(2131296481).performClick();
        await(() -> "不能邀请自己".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(dialog.isShowing());

        // The invite list loads asynchronously. Its four entries are what the server then holds
        // for user 2001.
        InviteListActivity list = Robolectric.buildActivity(InviteListActivity.class).setup().get();
        await(() -> list.adapter.data != null);
        assertEquals(4, list.adapter.data.size());
    }

    @Test
    public void aMiniProgramUserPaysInTheMiniProgram() {
        // The session holder is static, so its target is saved here and restored in finally for
        // the other tests.
        Object session = SessionHolder.SESSION.target;
        UserEntity user = new UserEntity("mini-1005", "token", "0");
        user.unionID = "union-1005";
        user.inviteCode = "INV1005";
        // The shared provider becomes the session, with a mini-program user.
        ProviderHolder.provider.user = user;
        SessionHolder.SESSION.target = ProviderHolder.provider;
        try {
            PayActivity page = openPage();
            ((LinearLayout) page.findViewById(2131296440)).getChildAt(0).performClick();
            // Paying registers the mini-program callback under "wx_mini_200" and marks the page to
            // refetch after payment.
            page.onPay(null);
            assertTrue(ViewRegistry.INSTANCE.callbacks.containsKey("wx_mini_200"));
            assertTrue(page.needRefetchAfterZhuoyiPay);
        } finally {
            SessionHolder.SESSION.target = session;
            ProviderHolder.provider.user = null;
        }
    }
}
