package com.privetra.qinput;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.accessibilityservice.AccessibilityService;
import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.projection.MediaProjectionManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.AdapterView;
import android.widget.TextView;
import appserver.AppServer;
import com.privetra.qinput.app.InputService;
import com.privetra.qinput.app.ScreenCaptureConsent;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAccessibilityService;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowView;
import org.robolectric.util.ReflectionHelpers;

/**
 * The app's start command: the host's part, as a phone does it. The Application is created and
 * SplashActivity is launched with the MAIN/LAUNCHER intent; the window in front after each step
 * (an activity, a dialog, or a window that the app adds itself, such as the floating keypad) is
 * printed and saved as a PNG under target/screens/, with the toasts shown meanwhile and the
 * notifications in the status bar.
 * - The person: -Dqinput.taps=id1,long:id2,text:LABEL,back,shake taps views by id name (the app's,
 *   or android's such as button1) or by the text they show (a list's row is the list's item click),
 *   presses them long, presses the back key, or shakes the phone; each is followed by a pause of
 *   3 s of the app's time.
 *   -Dqinput.grant=accessibility,overlay,microphone,capture is what the person turns on in the
 *   system's screens: the enabled-services setting, the overlay permission, the microphone
 *   permission and the screen-capture consent; wechat, qq and alipay mean that the phone has that
 *   app (its package is in the package manager).
 * - The system: it starts the activities and services that the app asks for (an activity only in
 *   an app that the phone has, see phoneApps) and destroys the finishing ones; a screen of another
 *   app opened for a result answers (a settings screen cancelled, the capture consent as the person
 *   chose), any other comes to the front over the app's screens until back leaves it; the phone's
 *   accelerometer tells the registered listeners of a shake; the app in front is an active window
 *   with one input field, the root that the accessibility service gets, whose text is printed when
 *   it changes; the gestures that the service dispatches complete; the recorder writes its file (PhoneRecorder); a frame is drawn
 *   about every 16 ms of the pause, which runs the views' animations. The display is 480 x 800, as
 *   the PNGs are.
 * The app's server is the stand-in AppServer on 127.0.0.1, started first; each request that it
 * answers is printed.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h800dp")
public class StartApp {

    private int shot;
    private int toasts;
    private int gestures;
    private final Set<String> grants = new HashSet<>();
    private final Set<Activity> stopped = new HashSet<>();
    private final List<ActivityController<? extends Activity>> activities = new ArrayList<>();
    private final Map<String, ServiceController<? extends Service>> services = new LinkedHashMap<>();
    private AccessibilityNodeInfo frontWindow;
    /** The screen of another app that the app started, while it is in front. */
    private String otherApp;
    private volatile String frontText = "";
    private String shownFrontText = "";
    private String shownBar = "";
    private View early;
    private final List<String> earlyTexts = new ArrayList<>();
    private Canvas frame;

    @Test
    public void start() throws Exception {
        // The app's server is the stand-in under stubs/appserver; the base URL setting points at it.
        AppServer server = AppServer.start("stubs/appserver/products.json");
        System.setProperty("app.base_url", server.baseUrl());
        System.setProperty("wx.api_url", server.weChatUrl());
        System.out.println("== server " + server.baseUrl());
        server.answered = line -> System.out.println("== server: " + line);
        Application app = RuntimeEnvironment.getApplication();
        // View animations run as the windows are drawn (frame()), not on the host's own timer.
        ShadowView.setUseRealViewAnimations(true);
        frontWindow = frontWindow();
        grants.addAll(Arrays.asList(System.getProperty("qinput.grant", "").split(",")));
        if (grants.contains("accessibility")) {
            Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                    app.getPackageName() + "/" + InputService.class.getCanonicalName());
            // The system binds an accessibility service once it is turned on.
            service(new Intent(app, InputService.class), false);
        }
        ShadowSettings.setCanDrawOverlays(grants.contains("overlay"));
        if (grants.contains("microphone")) shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        phoneApps(app);
        shadowOf(app.getSystemService(SensorManager.class)).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        activities.add(Robolectric.buildActivity(SplashActivity.class, launcher).setup());
        settle();
        show();
        String taps = System.getProperty("qinput.taps", "");
        for (String tap : taps.split(",")) {
            if (tap.isEmpty()) continue;
            if (tap.equals("back")) {
                System.out.println("== back");
                View front = null;
                // The key goes to the front window that takes keys (the keypad takes none).
                for (View window : windows()) {
                    int flags = ((WindowManager.LayoutParams) window.getLayoutParams()).flags;
                    if (front == null && (flags & WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE) == 0) front = window;
                }
                if (front == null && otherApp != null) {
                    // The person leaves the other app: the app's screen below comes back.
                    otherApp = null;
                    resumeFront();
                } else {
                    front.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                    front.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                }
                settle();
                show();
                continue;
            }
            if (tap.equals("shake")) {
                // The person shakes the phone: the accelerometer swings sideways, one way and back
                // four times in 0.8 s, then the phone rests upright.
                System.out.println("== shake");
                SensorManager sensors = app.getSystemService(SensorManager.class);
                for (int i = 0; i <= 8; i++) {
                    float sideways = i == 8 ? 0 : i % 2 == 0 ? 20 : -20;
                    shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                            .setSensor(sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER))
                            .setValues(new float[] {sideways, SensorManager.GRAVITY_EARTH, 0})
                            .setTimestamp(SystemClock.elapsedRealtimeNanos()).build());
                    tenth();
                }
                settle();
                show();
                continue;
            }
            if (tap.equals("offline") || tap.equals("online")) {
                // The person turns the network off or on; the system tells the receivers.
                System.out.println("== " + tap);
                ShadowConnectivityManager network = shadowOf(app.getSystemService(ConnectivityManager.class));
                network.setActiveNetworkInfo(tap.equals("offline") ? null : ShadowNetworkInfo.newInstance(
                        NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
                app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
                settle();
                show();
                continue;
            }
            boolean longPress = tap.startsWith("long:");
            String typed = tap.startsWith("type:") ? tap.substring(tap.indexOf('=') + 1) : null;
            String name = longPress ? tap.substring("long:".length())
                    : typed != null ? tap.substring("type:".length(), tap.indexOf('=')) : tap;
            // ID#n is the n-th shown control with that id (the rows of a list share one).
            int nth = name.contains("#") ? Integer.parseInt(name.substring(name.indexOf('#') + 1)) : 1;
            name = name.contains("#") ? name.substring(0, name.indexOf('#')) : name;
            // text:LABEL is the shown control whose text is LABEL.
            String label = name.startsWith("text:") ? name.substring("text:".length()) : null;
            int id = app.getResources().getIdentifier(name, "id", app.getPackageName());
            if (id == 0) id = app.getResources().getIdentifier(name, "id", "android");
            View v = null;
            // In the front window, or below one that lets touches outside it pass (the keypad).
            for (View window : windows()) {
                List<View> found = new ArrayList<>();
                if (id != 0 || label != null) withId(window, id, label, found);
                v = found.size() >= nth ? found.get(nth - 1) : null;
                int flags = ((WindowManager.LayoutParams) window.getLayoutParams()).flags;
                int passing = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
                if (v != null || (flags & passing) == 0) break;
            }
            System.out.println("== " + (typed != null ? "type " + name + ": " + typed : "tap " + tap)
                    + (v == null ? ": not on this screen" : ""));
            if (v == null) break;
            if (typed != null) ((TextView) v).setText(typed);
            else if (longPress) v.performLongClick();
            else tap(v);
            settle();
            show();
        }
    }

    /**
     * The phone's apps, in the host's package manager: an activity that the app starts resolves, as
     * on a phone, only to this app's own (its manifest), to the system's screens that the app's jobs
     * open (settings, the capture consent, the package installer, a browser, the app store, a video
     * player, the share chooser), or to an app that the phone has: -Dqinput.grant=wechat (its
     * launcher and share screen), qq (its link handler),
     * alipay. Else the start fails as on a phone (ActivityNotFoundException).
     */
    private void phoneApps(Application app) throws Exception {
        shadowOf(app).checkActivities(true);
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        pm.addActivityIfNotPresent(((MediaProjectionManager) app.getSystemService(Context.MEDIA_PROJECTION_SERVICE))
                .createScreenCaptureIntent().getComponent());
        String settings = "com.android.settings/.Settings$";
        handles(pm, settings + "AccessibilitySettingsActivity", Settings.ACTION_ACCESSIBILITY_SETTINGS, null);
        handles(pm, settings + "OverlaySettingsActivity", Settings.ACTION_MANAGE_OVERLAY_PERMISSION, "package");
        handles(pm, settings + "AppInfoActivity", Settings.ACTION_APPLICATION_DETAILS_SETTINGS, "package");
        handles(pm, settings + "ManageExternalSourcesActivity", Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, "package");
        handles(pm, "com.android.packageinstaller/.InstallStart", Intent.ACTION_VIEW, "content")
                .addDataType("application/vnd.android.package-archive");
        handles(pm, "com.android.browser/.BrowserActivity", Intent.ACTION_VIEW, "http").addDataScheme("https");
        handles(pm, "com.android.vending/.AssetBrowserActivity", Intent.ACTION_VIEW, "market");
        handles(pm, "com.android.gallery3d/.app.MovieActivity", Intent.ACTION_VIEW, "content").addDataType("video/*");
        handles(pm, "android/com.android.internal.app.ChooserActivity", Intent.ACTION_CHOOSER, null);
        if (grants.contains("wechat")) {
            handles(pm, "com.tencent.mm/.ui.LauncherUI", Intent.ACTION_MAIN, null).addCategory(Intent.CATEGORY_LAUNCHER);
            handles(pm, "com.tencent.mm/.ui.tools.ShareImgUI", Intent.ACTION_SEND, null).addDataType("*/*");
        }
        if (grants.contains("qq")) handles(pm, "com.tencent.mobileqq/.activity.JumpActivity", Intent.ACTION_VIEW, "mqqopensdkapi");
        if (grants.contains("alipay")) pm.addPackage("com.eg.android.AlipayGphone");
    }

    /** An activity of another app that opens the action (with data of the scheme), as its filter says. */
    private static IntentFilter handles(ShadowPackageManager pm, String activity, String action, String scheme) throws Exception {
        ComponentName name = ComponentName.unflattenFromString(activity);
        pm.addActivityIfNotPresent(name);
        IntentFilter filter = new IntentFilter(action);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        if (scheme != null) filter.addDataScheme(scheme);
        pm.addIntentFilterForActivity(name, filter);
        return filter;
    }

    /** The shown views with this id (or this text), in the order of the window's tree. */
    private void withId(View v, int id, String label, List<View> out) {
        if (!v.isShown()) return;
        if (label == null ? v.getId() == id : v instanceof TextView && ((TextView) v).getText().toString().equals(label)) {
            out.add(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) withId(((ViewGroup) v).getChildAt(i), id, label, out);
        }
    }

    /**
     * A touch on the view: the innermost clickable view that holds it is clicked; a list's row
     * that has no click of its own is the list's item click, as the list handles the touch.
     */
    private static void tap(View v) {
        View target = v;
        while (!target.isClickable() && target.getParent() instanceof View && !(target.getParent() instanceof AdapterView)) {
            target = (View) target.getParent();
        }
        if (!target.isClickable() && target.getParent() instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) target.getParent();
            int position = list.getPositionForView(target);
            list.performItemClick(target, position, list.getItemIdAtPosition(position));
        } else {
            target.performClick();
        }
    }

    /**
     * A person's pause: 3 s of the app's time, while its worker threads and the system run and a
     * frame is drawn about every 16 ms. What the front window showed after half a second is kept,
     * for the messages that go by meanwhile.
     */
    private void settle() throws Exception {
        for (int i = 0; i < 30; i++) {
            tenth();
            Thread.sleep(30);
            if (i == 4) {
                early = windows().isEmpty() ? null : windows().get(0);
                earlyTexts.clear();
                if (early != null) texts(early, earlyTexts);
            }
        }
    }

    /** A tenth of a second of the app's time: six frames, the system's part before each. */
    private void tenth() throws Exception {
        for (int f = 1; f <= 6; f++) {
            ShadowLooper.idleMainLooper(f * 100 / 6 - (f - 1) * 100 / 6, TimeUnit.MILLISECONDS);
            system();
            frame();
        }
    }

    /**
     * A phone's frame: each shown window, but those of stopped activities, is drawn at the app's
     * time, as the system's draw sets it, which runs its views' animations to their ends.
     */
    private void frame() {
        if (frame == null) frame = new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888));
        for (View window : windows()) {
            Object attached = ReflectionHelpers.getField(window, "mAttachInfo");
            if (attached == null || stopped.contains(owner(window))) continue;
            ReflectionHelpers.setField(attached, "mDrawingTime", SystemClock.uptimeMillis());
            window.draw(frame);
        }
    }

    /** The system's part: starts what the app asked for, ends what finished, completes gestures. */
    private void system() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The host hands out the newest first; the system starts them in the order asked, and
        // those asked meanwhile (while one is created), before it ends the finishing ones.
        List<ShadowActivity.IntentForResult> asked = new ArrayList<>();
        do {
            asked.clear();
            ShadowActivity.IntentForResult started;
            while ((started = shadowOf(activities.get(0).get()).getNextStartedActivityForResult()) != null) {
                asked.add(0, started);
            }
            for (ShadowActivity.IntentForResult next : asked) activity(next);
        } while (!asked.isEmpty());
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedService()) != null) service(intent, true);
        while ((intent = shadowOf(app).getNextStoppedService()) != null) {
            ServiceController<? extends Service> c = services.remove(intent.getComponent().getClassName());
            if (c != null) c.destroy();
        }
        for (ServiceController<? extends Service> c : new ArrayList<>(services.values())) {
            if (c.get() instanceof AccessibilityService) {
                List<ShadowAccessibilityService.GestureDispatch> sent =
                        shadowOf((AccessibilityService) c.get()).getGesturesDispatched();
                for (; gestures < sent.size(); gestures++) {
                    if (sent.get(gestures).callback() != null) {
                        sent.get(gestures).callback().onCompleted(sent.get(gestures).description());
                    }
                }
            } else if (shadowOf(c.get()).isStoppedBySelf()) {
                services.values().remove(c);
                c.destroy();
            }
        }
        for (ActivityController<? extends Activity> c : activities) {
            if (!c.get().isFinishing() || c.get().isDestroyed()) continue;
            if (!stopped.remove(c.get())) c.pause().stop();
            c.destroy();
            // The one below comes back to the front.
            resumeFront();
        }
    }

    /** The app's activity in front goes behind: it pauses and stops. */
    private void stopFront() {
        ActivityController<? extends Activity> front = front();
        if (front != null && stopped.add(front.get())) front.pause().stop();
    }

    /** The app's stopped activity in front, unless another app is over it, restarts and resumes. */
    private void resumeFront() {
        ActivityController<? extends Activity> front = front();
        if (front != null && otherApp == null && stopped.remove(front.get())) front.restart().resume().visible();
    }

    /** The activity in front: the last started that is not finishing. */
    private ActivityController<? extends Activity> front() {
        ActivityController<? extends Activity> front = null;
        for (ActivityController<? extends Activity> c : activities) {
            if (!c.get().isFinishing()) front = c;
        }
        return front;
    }

    private void activity(ShadowActivity.IntentForResult started) throws Exception {
        Intent intent = started.intent;
        Class<?> cls = null;
        try {
            if (intent.getComponent() != null) cls = Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException notInThisApp) {
            // another app's screen
        }
        if (cls != null && Activity.class.isAssignableFrom(cls)) {
            // The app's task comes to the front, over another app's screen.
            otherApp = null;
            stopFront();
            activities.add(Robolectric.buildActivity(cls.asSubclass(Activity.class), intent).setup());
            return;
        }
        Application app = RuntimeEnvironment.getApplication();
        ResolveInfo opened = app.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
        // A chooser offers the intent that it holds: its data, type and stream are what the other app gets.
        Intent offered = intent.hasExtra(Intent.EXTRA_INTENT) ? intent.getParcelableExtra(Intent.EXTRA_INTENT) : intent;
        Object stream = offered.getParcelableExtra(Intent.EXTRA_STREAM);
        System.out.println("== started " + (intent.getComponent() != null ? intent.getComponent().getClassName()
                : intent.getAction() != null ? intent.getAction() : opened.activityInfo.name)
                + (offered != intent ? " of " + offered.getAction() : "")
                + " in " + opened.activityInfo.packageName + " (not in this app)"
                + (offered.getData() != null ? ": " + offered.getData() : "")
                + (offered.getType() != null ? ", " + offered.getType() : "")
                + (stream != null ? ", " + stream : ""));
        if (started.requestCode < 0) {
            // That app comes to the front: the app's screen pauses and stops until the person is back.
            otherApp = opened.activityInfo.packageName + "/" + opened.activityInfo.name;
            stopFront();
            return;
        }
        // The other app's screen returns to the one that asked: the capture consent as the person
        // chose, the install-apps setting turned on when granted, any other settings screen
        // cancelled (the app reads the settings again).
        Intent consent = ((MediaProjectionManager) app.getSystemService(Context.MEDIA_PROJECTION_SERVICE))
                .createScreenCaptureIntent();
        boolean allowed = intent.filterEquals(consent) && grants.contains("capture");
        if (Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES.equals(intent.getAction()) && grants.contains("install")) {
            shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
            shadowOf(front().get()).receiveResult(intent, Activity.RESULT_OK, null);
            return;
        }
        shadowOf(front().get()).receiveResult(intent, allowed ? Activity.RESULT_OK : Activity.RESULT_CANCELED,
                allowed ? ScreenCaptureConsent.allowed() : null);
    }

    private void service(Intent intent, boolean start) throws Exception {
        String name = intent.getComponent().getClassName();
        ServiceController<? extends Service> c = services.get(name);
        if (c == null) {
            c = Robolectric.buildService(Class.forName(name).asSubclass(Service.class), intent).create();
            services.put(name, c);
            if (c.get() instanceof AccessibilityService) {
                shadowOf((AccessibilityService) c.get()).setRootInActiveWindow(frontWindow);
            }
        }
        if (start) c.withIntent(intent).startCommand(0, 1);
    }

    /** The app in front, as the system hands it to an accessibility service: one input field. */
    private AccessibilityNodeInfo frontWindow() {
        AccessibilityNodeInfo root = AccessibilityNodeInfo.obtain();
        root.setClassName("android.widget.FrameLayout");
        root.setBoundsInScreen(new Rect(0, 0, 480, 800));
        AccessibilityNodeInfo field = AccessibilityNodeInfo.obtain();
        field.setClassName("android.widget.EditText");
        field.setEditable(true);
        field.setBoundsInScreen(new Rect(40, 200, 440, 260));
        shadowOf(field).setOnPerformActionListener((action, arguments) -> {
            if (action == AccessibilityNodeInfo.ACTION_SET_TEXT) {
                frontText = String.valueOf(arguments.getCharSequence(
                        AccessibilityNodeInfo.ACTION_ARGUMENT_SET_TEXT_CHARSEQUENCE));
            }
            return true;
        });
        shadowOf(root).addChild(field);
        // What the system hands out is sealed.
        field.setSealed(true);
        root.setSealed(true);
        return root;
    }

    /**
     * The windows that show, front first, as the system stacks them: an activity's windows over
     * older ones (its page, then its dialogs, then its sub-windows), system windows such as the
     * keypad over all; an ending activity's page and dialogs are gone.
     */
    private List<View> windows() {
        List<View> shown = new ArrayList<>();
        List<Integer> layers = new ArrayList<>();
        for (View v : WindowManagerGlobal.getInstance().getWindowViews()) {
            Activity owner = owner(v);
            boolean decor = v.getClass().getSimpleName().equals("DecorView");
            if (v.getVisibility() != View.VISIBLE
                    || (decor && owner != null && (owner.isFinishing() || owner.isDestroyed()))) {
                continue;
            }
            int type = ((WindowManager.LayoutParams) v.getLayoutParams()).type;
            // Another app in front hides the app's own windows; system windows (the keypad) stay over it.
            if (otherApp != null && type < WindowManager.LayoutParams.FIRST_SYSTEM_WINDOW) continue;
            int task = activities.size();
            for (int i = 0; i < activities.size() && type < WindowManager.LayoutParams.FIRST_SYSTEM_WINDOW; i++) {
                if (activities.get(i).get() == owner) task = i;
            }
            int layer = task * 3 + (type == WindowManager.LayoutParams.TYPE_BASE_APPLICATION ? 0
                    : type < WindowManager.LayoutParams.FIRST_SUB_WINDOW ? 1 : 2);
            int at = 0;
            while (at < layers.size() && layers.get(at) > layer) at++;
            shown.add(at, v);
            layers.add(at, layer);
        }
        return shown;
    }

    private Activity owner(View window) {
        for (ActivityController<? extends Activity> c : activities) {
            if (c.get().getWindow().peekDecorView() == window) return c.get();
        }
        Context context = window.getContext();
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }

    private void show() throws Exception {
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount();
            String text = ShadowToast.getTextOfLatestToast();
            System.out.println("== toast: " + (text == null ? "(a picture)" : text));
        }
        StringBuilder bar = new StringBuilder();
        NotificationManager notifications = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        for (Notification n : shadowOf(notifications).getAllNotifications()) {
            bar.append(" [").append(shadowOf(n).getContentTitle()).append(": ").append(shadowOf(n).getContentText()).append("]");
        }
        if (!bar.toString().equals(shownBar)) {
            shownBar = bar.toString();
            System.out.println("== status bar:" + (shownBar.isEmpty() ? " no notification" : shownBar));
        }
        if (!frontText.equals(shownFrontText)) {
            shownFrontText = frontText;
            System.out.println("== the app in front, its input field: " + frontText);
        }
        if (otherApp != null) System.out.println("== in front: " + otherApp + " (another app)");
        List<View> windows = windows();
        if (windows.isEmpty()) {
            System.out.println("== screen " + (++shot) + ": none of this app's windows shows");
            return;
        }
        View root = windows.get(0);
        String name = name(root);
        boolean page = !name.contains("-") && root.getClass().getSimpleName().equals("DecorView");
        System.out.println("== screen " + (++shot) + ": " + name);
        List<String> lines = new ArrayList<>();
        texts(root, lines);
        for (String line : lines) System.out.println("   " + line);
        if (root == early) {
            for (String line : earlyTexts) {
                if (!lines.contains(line)) System.out.println("   (shown for a moment) " + line);
            }
        }
        if (windows.size() > 1) {
            StringBuilder beneath = new StringBuilder("   beneath:");
            for (View w : windows.subList(1, windows.size())) beneath.append(' ').append(name(w));
            System.out.println(beneath);
        }
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, page ? View.MeasureSpec.EXACTLY : View.MeasureSpec.AT_MOST));
        root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        File png = new File(dir, shot + "-" + name + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   saved " + png.getPath());
    }

    /** An activity's page by its class, its dialogs with "-dialog", a window the app adds by its view's. */
    private String name(View window) {
        Activity owner = owner(window);
        if (owner == null || !window.getClass().getSimpleName().equals("DecorView")) {
            return window.getClass().getSimpleName();
        }
        return owner.getClass().getSimpleName() + (window == owner.getWindow().peekDecorView() ? "" : "-dialog");
    }

    private void texts(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        boolean text = v instanceof TextView && ((TextView) v).getText().length() > 0;
        if (text || (v.isClickable() && v.getId() != View.NO_ID && !(v instanceof ViewGroup))) {
            String id = "-";
            try {
                id = v.getResources().getResourceEntryName(v.getId());
            } catch (RuntimeException noName) {
                // a view without an id, or with one that has no name
            }
            out.add("[" + id + (v.isClickable() ? ", clickable" : "") + "] "
                    + (text ? ((TextView) v).getText() : "(" + v.getClass().getSimpleName() + ")"));
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) texts(g.getChildAt(i), out);
        }
    }
}
