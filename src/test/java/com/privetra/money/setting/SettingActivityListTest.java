/*
 * Checks SettingActivity through its row views. It checks the number of items and that clicks
 * reach the listeners: the audio toggle stored in preferences with a toast, an agreement page and
 * the app's system settings opened, and a QQ group link. It also checks that sign-out asks for
 * confirmation only when a user is signed in. Rows are found by their shown titles through row.
 */
package com.privetra.money.setting;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;
import com.privetra.account.entity.UserEntity;
import com.privetra.core.SessionHolder;
import com.privetra.core.SettingItem;
import com.privetra.core.WeChatProvider;
import com.privetra.qinput.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityListTest {
    /**
     * Requires the title to belong to one of the activity's items, then returns the first decor
     * view whose text contains it, since FIND_VIEWS_WITH_TEXT matches case-insensitive substrings.
     * An unknown title fails with an AssertionError naming it.
     */
    private static TextView row(SettingActivity a, String title) {
        for (SettingItem item : a.items) {
            if (item.title.equals(title)) {
                View v = a.getWindow().getDecorView();
                java.util.ArrayList<View> found = new java.util.ArrayList<>();
                v.findViewsWithText(found, title, View.FIND_VIEWS_WITH_TEXT);
                return (TextView) found.get(0);
            }
        }
        throw new AssertionError(title);
    }

    @Test
    public void rowsReachTheListeners() {
        SettingActivity a = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Adding or removing a settings row changes this count.
        assertEquals(18, a.items.size());
        TextView audio = row(a, "录屏声音");
        assertEquals(SettingType.RECORD_AUDIO, audio.getTag(2131296591));
        SharedPreferences prefs = (SharedPreferences) com.privetra.qinput.Sp.getInstance(a).value;
        // The value before the click, with true when unset, decides which state the toggle should
        // flip to.
        boolean before = prefs.getBoolean("with_audio", true);
        audio.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(!before, prefs.getBoolean("with_audio", true));
        // The toast names the new state: closed if audio was on before, opened if it was off.
        assertEquals(before ? "录屏声音已关闭" : "录屏声音已开启", ShadowToast.getTextOfLatestToast());
        row(a, "用户协议").performClick();
        ShadowLooper.idleMainLooper();
        assertNotNull(shadowOf(a).getNextStartedActivity());
        row(a, "应用设置").performClick();
        // The app-settings row opens the system's application details screen.
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", shadowOf(a).getNextStartedActivity().getAction());
        a.findViewById(R.id.row_qq_group).performClick();
        assertTrue(shadowOf(a).getNextStartedActivity().getDataString().startsWith("mqqopensdkapi://bizAgent/qm/qr"));
    }

    @Test
    public void signOutAsksFirstAndOnlyWhenSignedIn() {
        SettingActivity a = Robolectric.buildActivity(SettingActivity.class).setup().get();
        WeChatProvider provider = (WeChatProvider) SessionHolder.SESSION.target;
        row(a, "退出登录").performClick();
        // While signed out, the sign-out row opens no dialog.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        a.findViewById(R.id.tv_vip).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        UserEntity user = new UserEntity("wx-1", "token", "0");
        user.setId(1);
        user.unionID = "union-1";
        user.inviteCode = "INV1";
        user.sourceID = "src-1";
        // Setting the provider's user directly counts as signed in for the screen, with no server
        // involved.
        provider.user = user;
        row(a, "退出登录").performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(confirm.isShowing());
        assertEquals(a.getString(2131624157), ((ShadowAlertDialog) Shadow.extract(confirm)).getMessage().toString());
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // Confirming clears the provider's user and closes the dialog, and the login view goes
        // back to its signed-out text.
        assertNull(provider.user);
        assertFalse(confirm.isShowing());
        assertEquals("登录", a.loginView.getText().toString());
    }
}
