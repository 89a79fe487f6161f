package com.privetra.qinput.app;

import static com.privetra.money.pay.VipManagerTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.TextView;
import appserver.AppServer;
import com.privetra.core.NumberKeypadView;
import com.privetra.core.ToastView;
import com.privetra.money.pay.VipManager;
import com.privetra.qinput.R;
import com.privetra.qinput.Sp;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAccessibilityService;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;

@RunWith(RobolectricTestRunner.class)
public class InputServiceTest {

    private AppServer server;
    private ActivityController<InputEntryActivity> entry;
    private InputService service;
    private volatile String typed;

    /** Both permissions on, the products fetched (3 free uses a day), the entry screen open. */
    @Before
    public void entryWithPermissions() throws Exception {
        server = AppServer.start("stubs/appserver/products.json");
        System.setProperty("app.base_url", server.baseUrl());
        Application app = RuntimeEnvironment.getApplication();
        VipManager.productAndVip = null;
        VipManager.fetchProducts(app, true, null, null);
        await(() -> VipManager.productAndVip != null);
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                app.getPackageName() + "/" + InputService.class.getCanonicalName());
        ShadowSettings.setCanDrawOverlays(true);
        ((SharedPreferences) Sp.getInstance(app).value).edit().putBoolean("input_ask_floatting", true).apply();
        entry = Robolectric.buildActivity(InputEntryActivity.class).setup();
    }

    @After
    public void stopServer() {
        ((SharedPreferences) Sp.getInstance(RuntimeEnvironment.getApplication()).value).edit()
                .remove("input_ask_floatting").apply();
        server.stop();
        System.clearProperty("app.base_url");
    }

    /** The start button, then the system: the service gets the start and the app in front. */
    private NumberKeypadView start() {
        entry.get().findViewById(R.id.action).performClick();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        if (service == null) {
            service = Robolectric.buildService(InputService.class, started).create().get();
            AccessibilityNodeInfo root = AccessibilityNodeInfo.obtain();
            AccessibilityNodeInfo field = AccessibilityNodeInfo.obtain();
            field.setEditable(true);
            field.setBoundsInScreen(new Rect(40, 200, 440, 260));
            shadowOf(field).setOnPerformActionListener((action, args) -> {
                typed = String.valueOf(args.getCharSequence(AccessibilityNodeInfo.ACTION_ARGUMENT_SET_TEXT_CHARSEQUENCE));
                return true;
            });
            shadowOf(root).addChild(field);
            field.setSealed(true);
            root.setSealed(true);
            shadowOf(service).setRootInActiveWindow(root);
        }
        service.onStartCommand(started, 0, 1);
        ShadowLooper.idleMainLooper();
        return service.floatingPanel.keypad;
    }

    private static void tap(View keypad, int id) {
        keypad.findViewById(id).performClick();
    }

    private static <T extends View> T window(Class<T> type) {
        for (View v : WindowManagerGlobal.getInstance().getWindowViews()) {
            if (type.isInstance(v)) return type.cast(v);
        }
        return null;
    }

    @Test
    public void theKeypadTypesIntoTheAppInFrontThreeTimesThenThePromptLeadsToThePayHint() throws Exception {
        NumberKeypadView keypad = start();
        assertTrue(keypad.isAttachedToWindow());
        assertFalse(entry.get().findViewById(R.id.action).isClickable());
        tap(keypad, R.id.send_button_number_keypad_four);
        tap(keypad, R.id.send_button_number_keypad_pound);
        tap(keypad, R.id.send_button_number_keypad_delete);
        tap(keypad, R.id.send_button_number_keypad_two);
        assertEquals("42", keypad.text.toString());
        tap(keypad, R.id.button_send);
        // The system completes the tap on the field; the text is typed into it.
        await(() -> !shadowOf(service).getGesturesDispatched().isEmpty());
        ShadowAccessibilityService.GestureDispatch gesture = shadowOf(service).getGesturesDispatched().get(0);
        gesture.callback().onCompleted(gesture.description());
        await(() -> "42".equals(typed) && keypad.text.length() == 0);

        tap(keypad, R.id.send_button_number_keypad_one);
        tap(keypad, R.id.button_send);
        tap(keypad, R.id.button_send);
        // The fourth use of the day: the keypad closes, the start button is live again, and the
        // prompt's action leads to the pay hint.
        tap(keypad, R.id.button_send);
        ShadowLooper.idleMainLooper();
        assertNull(service.floatingPanel);
        assertFalse(keypad.isAttachedToWindow());
        assertTrue(entry.get().findViewById(R.id.action).isClickable());
        ToastView prompt = window(ToastView.class);
        assertTrue(((TextView) prompt.findViewById(2131296434)).getText().toString().startsWith("今日免费次数已用完"));
        prompt.findViewById(2131296454).performClick();
        assertFalse(prompt.isAttachedToWindow());
        assertHint();
    }

    private static void assertHint() {
        Dialog hint = ShadowDialog.getLatestDialog();
        assertTrue(hint.isShowing());
        assertEquals("开通会员前请先登录", ((TextView) hint.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void withTheFreeUsesGoneTheKeypadsBottomBarAsksForThePayHint() {
        NumberKeypadView keypad = start();
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        assertEquals(View.GONE, keypad.findViewById(R.id.layout_bottom).getVisibility());
        service.closePanel();
        // Three uses and a fourth that was refused.
        for (int i = 0; i < 4; i++) VipManager.isQuotaExhausted(true);
        keypad = start();
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        View bar = keypad.findViewById(R.id.layout_bottom);
        assertEquals(View.VISIBLE, bar.getVisibility());
        bar.performClick();
        assertHint();
        assertTrue(keypad.isAttachedToWindow());
    }

    @Test
    public void theQuotaPromptShowsAfterTheEntryScreenIsGone() {
        NumberKeypadView keypad = start();
        for (int i = 0; i < 3; i++) VipManager.isQuotaExhausted(true);
        entry.pause().stop().destroy();
        tap(keypad, R.id.send_button_number_keypad_one);
        tap(keypad, R.id.button_send);
        ShadowLooper.idleMainLooper();
        assertTrue(window(ToastView.class).isAttachedToWindow());
    }

    @Test
    public void onlyTheKeysTheKeypadTakesStayFromTheAppInFrontAndNoneArriveAfterClose() {
        start();
        assertTrue(service.onKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_5)));
        assertTrue(service.onKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER)));
        assertFalse(service.onKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
        assertFalse(service.onKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        ShadowLooper.idleMainLooper();
        assertEquals("5", service.floatingPanel.input.toString());
        // A key broadcast after the keypad closed reaches no receiver.
        service.closePanel();
        service.sendBroadcast(new Intent(InputService.KEY_ACTION).setPackage(service.getPackageName())
                .putExtra("keyCode", KeyEvent.KEYCODE_7));
        ShadowLooper.idleMainLooper();
        assertFalse(service.onKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_7)));
    }
}
