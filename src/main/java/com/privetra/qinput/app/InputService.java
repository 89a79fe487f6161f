package com.privetra.qinput.app;

import android.accessibilityservice.AccessibilityService;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import com.privetra.core.ActionReceiver;
import com.privetra.core.CallbackDispatcher;
import com.privetra.core.DragTouchListener;
import com.privetra.core.FloatingPanel;
import com.privetra.core.InputLogger;
import com.privetra.core.NumberKeypadView;
import com.privetra.core.ScreenMetrics;

/**
 * The accessibility service behind the floating number keypad. Started by the entry screen, it
 * shows the keypad over other apps; Send taps the input field of the app in front and types the
 * text into it (CallbackDispatcher.onInputClick). Physical number keys reach the keypad through
 * the PHYSICAL_KEYBOARD_EVENT broadcast (ActionReceiver kind 4, registered while the keypad shows).
 * Closing the keypad, or asking to pay from its bottom bar, tells the entry screen through the
 * "record_floating_back" receiver.
 */
public final class InputService extends AccessibilityService {
    public static final String KEY_ACTION = "PHYSICAL_KEYBOARD_EVENT";
    /** The value of "no state"; its readers only take it as a constant. */
    public static int noneValue = -1;

    /** The last known input point; negative until one is found. */
    public final Point invalidInputArea = new Point(-1, -1);
    public FloatingPanel floatingPanel;
    public WindowManager windowManager;
    public WindowManager.LayoutParams floatLayoutParams;
    /** Where the finger was when the dragged window hit the left, right, top and bottom edges. */
    public Float cachedScale, cachedRatio, cachedOffset, cachedWeight;
    public ResultReceiver floatingBack;
    public ActionReceiver keyReceiver;

    /**
     * The position of this service in the enabled accessibility services, or -1 when it is off.
     */
    public static int checkServiceEnabled(Context context) {
        String enabled = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
        if (TextUtils.isEmpty(enabled)) {
            return -1;
        }
        String full = context.getPackageName() + "/" + InputService.class.getCanonicalName();
        String shortName = context.getPackageName() + "/" + InputService.class.getCanonicalName().replace(context.getPackageName(), "");
        String[] services = enabled.split(":");
        for (int i = 0; i < services.length; i++) {
            if (services[i].equalsIgnoreCase(full) || services[i].equalsIgnoreCase(shortName)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        ScreenMetrics.update(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.hasExtra("record_floating_back")) {
            floatingBack = intent.getParcelableExtra("record_floating_back");
        }
        showPanel();
        return START_NOT_STICKY;
    }

    /**
     * Adds the keypad window, once; it stays until closed.
     */
    public void showPanel() {
        if (floatingPanel != null) {
            return;
        }
        NumberKeypadView keypad = new NumberKeypadView(this);
        keypad.setOnSendListener(new CallbackDispatcher(11, this));
        keypad.setOnCloseListener(this::onCloseClick);
        keypad.setClickable(true);
        keypad.setOnTouchListener(new DragTouchListener(this));
        // The bar that updateVisibility shows to a user without VIP access: a tap asks the entry
        // screen for the pay hint (on the main thread, as its receiver has no handler).
        keypad.findViewById(R.id.layout_bottom).setOnClickListener(v -> report("record_floating_back_go_pay"));
        int type = Build.VERSION.SDK_INT >= 22 ? WindowManager.LayoutParams.TYPE_ACCESSIBILITY_OVERLAY
                : WindowManager.LayoutParams.TYPE_PHONE;
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, type,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                PixelFormat.TRANSLUCENT);
        lp.gravity = Gravity.TOP | Gravity.START;
        lp.x = 0;
        lp.y = ScreenMetrics.height / 3;
        floatLayoutParams = lp;
        floatingPanel = new FloatingPanel(this, keypad);
        windowManager.addView(keypad, lp);
        keyReceiver = new ActionReceiver(4, this);
        IntentFilter filter = new IntentFilter(KEY_ACTION);
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(keyReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(keyReceiver, filter);
        }
        InputLogger.log("panel shown");
    }

    /**
     * The keypad's close key: takes the window away and tells the entry screen.
     */
    public void onCloseClick() {
        closePanel();
    }

    /**
     * Removes the keypad window and its key receiver, and reports "record_floating_back_close" to
     * the entry screen.
     */
    public void closePanel() {
        FloatingPanel panel = floatingPanel;
        floatingPanel = null;
        if (panel != null) {
            try {
                windowManager.removeViewImmediate(panel.keypad);
            } catch (IllegalArgumentException ignored) {
            }
        }
        if (keyReceiver != null) {
            unregisterReceiver(keyReceiver);
            keyReceiver = null;
        }
        report("record_floating_back_close");
    }

    /**
     * Sends one true flag to the entry screen's receiver.
     */
    public void report(String key) {
        ResultReceiver receiver = floatingBack;
        if (receiver != null) {
            Bundle bundle = new Bundle();
            bundle.putBoolean(key, true);
            receiver.send(0, bundle);
        }
    }

    public AccessibilityNodeInfo findRootNode() {
        return getRootInActiveWindow();
    }

    /**
     * Sets out to the centre of the first editable field under root; leaves it as it was when
     * there is none.
     */
    public static void findFirstLikeableText(AccessibilityNodeInfo root, Point out) {
        AccessibilityNodeInfo field = findEditable(root);
        if (field != null && out != null) {
            Point p = centerOf(field);
            out.set(p.x, p.y);
        }
    }

    /**
     * The first editable node, depth first, or null.
     */
    public static AccessibilityNodeInfo findEditable(AccessibilityNodeInfo node) {
        if (node == null) {
            return null;
        }
        CharSequence cls = node.getClassName();
        if (node.isEditable() || (cls != null && cls.toString().endsWith("EditText"))) {
            return node;
        }
        for (int i = 0; i < node.getChildCount(); i++) {
            AccessibilityNodeInfo found = findEditable(node.getChild(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    public static Point centerOf(AccessibilityNodeInfo node) {
        Rect r = new Rect();
        node.getBoundsInScreen(r);
        return new Point(r.centerX(), r.centerY());
    }

    /**
     * While the keypad shows, key presses go to it (as broadcasts for ActionReceiver kind 4); the
     * keys that kind 4 acts on (digits, dot, delete, enter) stay from the app in front, the others
     * go on to it.
     */
    @Override
    protected boolean onKeyEvent(KeyEvent event) {
        if (floatingPanel == null) {
            return false;
        }
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            Intent intent = new Intent(KEY_ACTION);
            intent.setPackage(getPackageName());
            intent.putExtra("keyCode", event.getKeyCode());
            sendBroadcast(intent);
        }
        int code = event.getKeyCode();
        return (code >= KeyEvent.KEYCODE_0 && code <= KeyEvent.KEYCODE_9)
                || (code >= KeyEvent.KEYCODE_NUMPAD_0 && code <= KeyEvent.KEYCODE_NUMPAD_9)
                || code == KeyEvent.KEYCODE_PERIOD || code == KeyEvent.KEYCODE_NUMPAD_DOT
                || code == KeyEvent.KEYCODE_DEL || code == KeyEvent.KEYCODE_ENTER
                || code == KeyEvent.KEYCODE_NUMPAD_ENTER;
    }

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
    }

    @Override
    public void onInterrupt() {
    }

    @Override
    public void onDestroy() {
        if (floatingPanel != null) {
            closePanel();
        }
        super.onDestroy();
    }
}
