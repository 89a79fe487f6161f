/*
 * Each instance carries an int kind and two untyped slots, payload and extra, and each constructor
 * fills them for one role; the methods then cast the slots to whatever that role stores. The roles
 * include a device-parameter map that buildParams extends with a risk tag and user fields, an HTTP
 * cache decision, log-directory upload and pruning, a locked linked queue, force and gravity
 * handling for a physics layout, a runtime-permission observable, and verification and unpacking
 * of a downloaded package. A method only works on an instance built by the matching constructor,
 * because the casts fail when the slots hold other types. Shared state is limited to the two slots
 * plus static caches and settings in the helper classes called.
 */
package org.greenrobot.eventbus;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Typeface;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Pair;
import android.util.SparseArray;

import androidx.appcompat.app.AppCompatDelegateImpl;
import androidx.appcompat.widget.ActionMenuPresenter$OpenOverflowRunnable;
import androidx.constraintlayout.solver.widgets.Rectangle;

import com.alipay.sdk.m.k0.a;
import com.alipay.sdk.m.r.b;
import com.privetra.account.AccountStore;
import com.privetra.account.entity.UserEntity;
import com.privetra.alipay.PayResult;
import com.privetra.money.pay.VipManager;
import com.privetra.money.pay.entity.ProductAndVip;
import com.privetra.money.pay.entity.account.ColorsVip;
import com.privetra.net.result.Result;
import com.privetra.core.AccountHolder;
import com.privetra.core.ActionRunnable;
import com.privetra.core.AppContext;
import com.privetra.core.AppEnv;
import com.privetra.core.AppUtil;
import com.privetra.core.BodyEntry;
import com.privetra.core.BodyListener;
import com.privetra.core.BodyShape;
import com.privetra.core.Bounds;
import com.privetra.core.CacheControl;
import com.privetra.core.CallbackOwner;
import com.privetra.core.ChannelUtil;
import com.privetra.core.CommonUtils;
import com.privetra.core.CommonUtils2;
import com.privetra.core.CommonUtils3;
import com.privetra.core.Constants2;
import com.privetra.core.DeviceEnvChecker;
import com.privetra.core.EntryAdapter;
import com.privetra.core.EntryHolder;
import com.privetra.core.EnvProbe;
import com.privetra.core.FontFailRunnable;
import com.privetra.core.GravitySensor;
import com.privetra.core.HashUtil;
import com.privetra.core.HttpClient;
import com.privetra.core.HttpClientConfig;
import com.privetra.core.HttpHelper;
import com.privetra.core.HttpRequest;
import com.privetra.core.HttpResponse;
import com.privetra.core.IntFilter;
import com.privetra.core.LogUploader;
import com.privetra.core.LogUtil;
import com.privetra.core.Mapper;
import com.privetra.core.Matrix2;
import com.privetra.core.ModuleCounter;
import com.privetra.core.PermissionResult;
import com.privetra.core.PhysicsBody;
import com.privetra.core.PhysicsShape;
import com.privetra.core.QueueNode;
import com.privetra.core.ResultCallback2;
import com.privetra.core.RiskCheck;
import com.privetra.core.RiskConfig;
import com.privetra.core.RxDefaults;
import com.privetra.core.RxPermissionsHelper;
import com.privetra.core.RxSources;
import com.privetra.core.ScreenMetrics;
import com.privetra.core.StateListener;
import com.privetra.core.StringUtil;
import com.privetra.core.StripConfig;
import com.privetra.core.SystemEnvChecker;
import com.privetra.core.UserSession;
import com.privetra.core.VersionUtil;
import com.privetra.qinput.QInputApplication;
import com.privetra.w.physics.PhysicsLayout;
import com.tbruyelle.rxpermissions2.RxPermissionsFragment;

import io.reactivex.internal.operators.observable.ObservableFromListOrCreate;
import io.reactivex.internal.util.ErrorMode;
import io.reactivex.subjects.PublishSubject;

import java.io.File;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Random;
import java.util.UUID;

import okhttp3.HttpUrl;

import org.jbox2d.common.Sweep;
import org.jbox2d.common.Vec2;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One class implements several callback interfaces, so a single object can be handed to different
 * callers; which callback works depends on what the constructor put into payload and extra.
 */
public class NoSubscriberEvent implements ResultCallback2, Mapper, ActionRunnable, IntFilter, BodyListener {
    /**
     * Every constructor sets this, directly or through this(kind); applyRandomForce and toString
     * switch on it, and the int constructor uses it to choose how the slots are filled.
     */
    public int kind;
    /**
     * Untyped slot whose meaning depends on the role: queue head, parameter map, log directory,
     * physics layout, colour array, permission names and so on.
     */
    public Object payload;
    /**
     * Second untyped slot that pairs with payload, such as queue tail, uploader, base URL, sensor
     * or position array.
     */
    public Object extra;

    public NoSubscriberEvent(int kind, Object payload) {
        this.kind = kind;
    }

    // Collects the module counters that belong to the running app flavour.
    public static String getModuleCounts() {
        // The checks run in order and the first match wins, so a package that fits several rules
        // only gets the counters of the earliest one.
        Context context = CommonUtils3.appContext;

        // The stamp flavour matches on an exact package name or the environment flag, while the
        // later rules match on package-name prefixes.
        if ("com.sample.stamp".equals(AppContext.context.getPackageName())
                || AppEnv.isStampApp()
                || "com.sample.stamp.dic".equals(AppContext.context.getPackageName())) {
            return ModuleCounter.count(context, "stamp_art", "stamp_official", "stamp_diy");
        }

        if (AppContext.context.getPackageName().startsWith("com.sample.compress")) {
            return ModuleCounter.count(context, "compress", "exif", "pdfimage");
        }

        if (AppEnv.isColorsApp()) {
            return ModuleCounter.count(context, "colors");
        }

        if (AppContext.context.getPackageName().startsWith("com.sample.coloring")) {
            return ModuleCounter.count(context, "coloring");
        }

        if (AppContext.context.getPackageName().startsWith("com.sample.exif")) {
            return ModuleCounter.count(context, "exif");
        }

        if (AppContext.context.getPackageName().startsWith("com.sample.calculator")) {
            return ModuleCounter.count(context, "calculate");
        }

        if (AppEnv.isQInputApp()) {
            return ModuleCounter.count(context, "qinput");
        }

        if (AppEnv.isFuiApp()) {
            return ModuleCounter.count(context, "fui");
        }

        // With no matching flavour the result is an empty string, and buildParams still stores it
        // under "counts".
        return "";
    }

    // Decides whether a response may be stored in the cache.
    public static boolean isCacheable(HttpRequest request, HttpResponse response) {
        // Codes in the first group fall through to the shared no-store checks. A 302 or 307 also
        // needs an Expires header, a max-age, or a public or private directive. For example, a 302
        // with none of these returns false. Every other code is refused at once.
        switch (response.code) {
            case 200:

            case 410:

            case 414:

            case 501:

            case 203:

            case 204:

            case 308:

            case 404:

            case 405:

            case 300:

            case 301:
                break;
            case 302:

            case 307:
                if (response.header("Expires") == null && response.cacheControl().maxAge == -1
                        && !response.cacheControl().isPublic && !response.cacheControl().isPrivate) {
                    return false;
                }
                break;

            default:
                return false;
        }
        // A response marked no-store is never cached, even when its code is accepted.
        if (response.cacheControl().noStore) {
            return false;
        }
        // The request's cache policy is parsed from its headers only on first use and then stored
        // on the request, so later calls reuse the parsed result.
        CacheControl requestPolicy = request.cachePolicy;
        if (requestPolicy == null) {
            requestPolicy = CacheControl.parse(request.headers);
            request.cachePolicy = requestPolicy;
        }
        return !requestPolicy.noStore;
    }

    // Uploads the newest finished log file and deletes the older ones.
    public static void uploadAndCleanLogs(NoSubscriberEvent cleanUp) {
        // Locks on the cleanup object so that two runs on the same directory cannot upload or
        // delete at the same time.
        synchronized (cleanUp) {
            File dir = (File) cleanUp.payload;
            // A missing path, a plain file or an empty directory makes the method do nothing.
            if (dir != null && dir.exists() && ((File) cleanUp.payload).isDirectory()
                    && ((File) cleanUp.payload).list().length != 0) {
                List<String> files = new ArrayList<String>();
                String[] names = ((File) cleanUp.payload).list();
                for (String fileName : names) {
                    files.add(fileName);
                }
                // Names are sorted as strings. With daily files named yyyyMMdd.log this puts the
                // newest day last, so that file is taken as the upload candidate.
                Collections.sort(files);
                String name = files.get(files.size() - 1);
                int deleteCount = files.size();
                Date date = Calendar.getInstance().getTime();
                String log = new SimpleDateFormat("yyyyMMdd").format(date) + ".log";
                // Today's log is never uploaded or deleted. The file before it is chosen instead,
                // and the delete count drops by one. If today's file is the only one, the method
                // returns.
                if (name.equals(log)) {
                    if (files.size() < 2) {
                        return;
                    }
                    name = files.get(files.size() - 2);
                    deleteCount--;
                }

                String logs = AppContext.readFile(((File) cleanUp.payload).getAbsolutePath(), name);
                JSONObject object = new JSONObject();
                String body = "";
                try {
                    object.put("type", "id");
                    object.put("error", logs);
                    body = object.toString();
                } catch (Exception ignored) {
                }
                // A failed upload keeps the candidate by deleting one file fewer. Example with
                // files a, b and today's c: b is uploaded, then a and b are deleted on success, or
                // only a on failure. Without today's file, [a, b] loses both files or only a.
                if (!((LogUploader) (a) cleanUp.extra).upload(body))
                    deleteCount--;
                for (int i = 0; i < deleteCount; i++) {
                    String s = files.get(i);
                    File file1 = new File((File) cleanUp.payload, s);
                    file1.delete();
                }
            }
        }
    }

    @Override
    public final boolean treeCallback(int i) {
        // The index selects an adapter entry whose value is a body entry; its body is passed to
        // the listener held in extra. The method returns true in every case.
        EntryAdapter adapter = (EntryAdapter) ((EntryHolder) payload).adapter;
        BodyEntry entry = (BodyEntry) adapter.entries[i].value;
        ((BodyListener) extra).reportFixture(entry.body);
        return true;
    }

    /**
     * Sends one JSON reply holding the success flag, the token string kept in extra, the error
     * object and the status text. If building the JSON throws, nothing is sent.
     */
    public final void sendBridgeReply(JSONObject error, String msg, boolean success) {
        try {
            ((AppCompatDelegateImpl.AutoNightModeManager) payload).sendReply(new JSONObject().put("success", success)
                    .put("random", (String) extra).put("code", error).put("status", msg));
        } catch (JSONException ignored) {
        }
    }

    public final void callbackSuccessAsync(Typeface typeface, Handler postHandler) {
        // Without a handler the callback goes to a new handler on the main looper, so it runs on
        // the UI thread.
        Handler actualHandler = (postHandler != null) ? postHandler : new Handler(Looper.getMainLooper());
        actualHandler.post(new ActionMenuPresenter$OpenOverflowRunnable(1, this, typeface));
    }

    public final String getDeviceId(Context context) {
        // A stored device_id in the parameter map wins when it is non-empty and not flagged
        // invalid; otherwise the value comes from AppEnv.getDeviceId.
        String deviceId = (String) ((LinkedHashMap) payload).get("device_id");
        int flag = Constants2.flag;
        if (!TextUtils.isEmpty(deviceId) && !AppEnv.isInvalidDeviceId(deviceId)) {
            return deviceId;
        }
        return AppEnv.getDeviceId(context);
    }

    @Override
    public final void onReply(String str) {
        // On code 0 the server message is shown, the dialog held in payload is closed and the
        // listener in extra gets state 2. The other listed codes show fixed messages, and any
        // unlisted code goes to LogUtil.showErrorCode.
        Result result = VipManager.parseResult(str);
        int code = result.getCode();
        switch (code) {
            case 0: {
                AppUtil.showToast(result.getMsg());
                ((AlertDialog) payload).dismiss();
                ((StateListener) extra).onStateChanged(2);
                break;
            }
            case 2001: {
                AppUtil.showToast("\u670d\u52a1\u5668\u5c34\u5c2c\u4e86");
                break;
            }
            case 2000: {
                AppUtil.showToast("\u670d\u52a1\u5668\u51fa\u610f\u5916\u4e86");
                break;
            }
            case 23000: {
                AppUtil.showToast("\u5df2\u7ecf\u4e0d\u662f\u65b0\u7528\u6237\u4e86");
                break;
            }
            case 2300: {
                AppUtil.showToast("\u4e0d\u80fd\u9080\u8bf7\u81ea\u5df1");
                break;
            }
            case 2007: {
                AppUtil.showToast("\u4e0d\u518d\u652f\u6301");
                break;
            }
            default: {
                LogUtil.showErrorCode(code);
                break;
            }
        }
    }

    /** The request layer's success callback: the reply goes to onReply. */
    public final void onSuccess(String str) {
        onReply(str);
    }

    // Verifies the downloaded package against the expected SHA-256, then unzips and swaps it in.
    public final void unzipAndCheckSha256() {
        LogUtil.debug("LocalWebPayManager", "checkAndUpdateLocalData downloadListener onSuccess");
        // extra holds the download manager and payload the result with the expected hash. Its I_6
        // flag is cleared at the end in every case, including a null result or a failed check.
        b manager = (b) extra;
        PayResult result = (PayResult) payload;
        if (result != null) {
            LogUtil.debug("LocalWebPayManager", "unzipAndCheckSHA256 dataSHA256:" + result.sha256);
            try {
                // If several zip files are present, the last one in listing order is checked.
                File[] files = new File(manager.lI).listFiles();
                File zipFile = null;
                for (int i = 0; i < files.length; i++) {
                    if (files[i].getName().endsWith(".zip")) {
                        zipFile = files[i];
                    }
                }
                String fileSha256 = HashUtil.sha256(zipFile);
                LogUtil.debug("LocalWebPayManager", "unzipAndCheckSHA256 fileSha256:" + fileSha256);
                // On a mismatch nothing is unpacked or moved, so the existing target stays in
                // place.
                if (TextUtils.equals(fileSha256, result.sha256)) {
                    LogUtil.debug("LocalWebPayManager", "unzipAndCheckSHA256 unzip");
                    // Unpacks into the download directory, removes any existing target directory,
                    // then renames the download directory to the target path; the log records
                    // whether the rename succeeded.
                    CommonUtils.unzipFile(zipFile.getAbsolutePath(), manager.lI);
                    File target = new File(manager.l);
                    File source = new File(manager.lI);
                    if (target.exists()) {
                        CommonUtils3.deleteFile(manager.l);
                    }
                    LogUtil.debug("LocalWebPayManager", "unzipAndCheckSHA256 resultReNameTo:" + source.renameTo(target));
                }
            } catch (Throwable e) {
                // Any failure, including one thrown while hashing or unpacking, is logged and
                // reported with the manager's context instead of being rethrown.
                LogUtil.error(e);
                CommonUtils3.reportError(manager.I, "biz", "LocalWebPayManager.unzipAndCheckSHA256Error", e);
            }
        }
        ((b) extra).I_6 = false;
    }

    public final String getApiBaseUrl() {
        // Appends "/app/" to the host held in extra. For example, host H gives "H/app/", which the
        // log and user URLs build on.
        return StringUtil.concat(new StringBuilder(), (String) extra, "/app/");
    }

    public final void callbackFailAsync(int args, Handler h) {
        // Same handler choice as callbackSuccessAsync: the given handler, or else a new
        // main-looper handler.
        Handler handler = h != null ? h : new Handler(Looper.getMainLooper());
        handler.post(new FontFailRunnable(this, args));
    }

    @Override
    public final Object apply(Object observable) {
        // payload holds the requested permission names and extra the helper whose fragment issues
        // requests and keeps one subject per pending permission.
        RxPermissionsHelper helper = (RxPermissionsHelper) extra;
        String[] permissions = (String[]) payload;
        Object obj = RxPermissionsHelper.lock;
        List<Object> sources = new ArrayList<Object>(permissions.length);
        List<String> unrequested = new ArrayList<String>();
        RxPermissionsFragment fragment = helper.fragment;
        for (String permission : permissions) {
            // Below API 23 there are no runtime permissions, so every permission counts as
            // granted; a checkSelfPermission result of 0 means granted.
            boolean runtimePermissions = Build.VERSION.SDK_INT >= 23;
            if (!runtimePermissions || fragment.getActivity().checkSelfPermission(permission) == 0) {
                sources.add(RxSources.just(new PermissionResult(permission, true, false)));
            } else if (runtimePermissions && fragment.getActivity().getPackageManager()
                    .isPermissionRevokedByPolicy(permission, fragment.getActivity().getPackageName())) {
                sources.add(RxSources.just(new PermissionResult(permission, false, false)));
            } else {
                HashMap subjects = fragment.subjects;
                PublishSubject subject = (PublishSubject) subjects.get(permission);
                // A subject already exists when a request for this permission is pending. That
                // request is reused, so only permissions without a subject are asked for again.
                if (subject == null) {
                    unrequested.add(permission);
                    subject = PublishSubject.create();
                    subjects.put(permission, subject);
                }
                sources.add(subject);
            }
        }
        // All new permissions go out in one system request with code 42; answers reach the
        // subjects stored in the fragment.
        if (!unrequested.isEmpty()) {
            String[] toRequest = unrequested.toArray(new String[unrequested.size()]);
            TextUtils.join(", ", toRequest);
            fragment.requestPermissions(toRequest, 42);
        }

        // Concatenating the per-permission sources with the identity mapping emits the results in
        // the order of the requested names. IMMEDIATE error mode ends the stream on the first
        // error.
        ObservableFromListOrCreate source2 = new ObservableFromListOrCreate(2, sources);
        int bestOf = RxDefaults.bufferSize;
        CommonUtils2.verifyPositive(bestOf, "prefetch");
        return new io.reactivex.internal.operators.observable.ObservableConcatMap(source2, io.reactivex.internal.functions.Functions.identity(), bestOf, ErrorMode.IMMEDIATE);
    }

    public final void sendLog(Context ctx, HashMap<String, String> param, ResultCallback2 cb) {
        // The parameters are copied into a new ordered map and appended to "<base>/app/log"; the
        // request goes out with a loading callback wrapped around cb.
        String url = getApiBaseUrl() + "log" + CommonUtils3.buildQueryString(new LinkedHashMap<>(param), false);
        HttpHelper.request(ctx, url, 5, null, Rectangle.callbackWithLoading(ctx, true, cb));
    }

    /**
     * payload is the head and extra the tail. Removing the last node clears both so enqueue starts
     * a fresh queue.
     */
    public final synchronized QueueNode poll() {
        QueueNode head = (QueueNode) payload;
        if (head != null) {
            QueueNode next = head.next;
            payload = next;
            if (next == null) {
                extra = null;
            }
        }
        return head;
    }

    public final synchronized QueueNode pollWithTimeout() throws InterruptedException {
        // Waits at most one second, once. It returns null if nothing was queued by then, and is
        // woken early by notifyAll in enqueue.
        if (payload == null) {
            wait(1000);
        }
        return poll();
    }

    public final void applyRandomForce() {
        // Kind 18 pushes every tagged child of the layout; any other kind forwards the call to a
        // nested instance.
        switch (kind) {
            case 18: {
                PhysicsLayout layout = (PhysicsLayout) payload;
                int count = layout.getChildCount();
                for (int i = 0; i < count; i++) {
                    Random random = layout.random;
                    // nextInt(1000) gives 0 to 999, so each component lies between -1000 and -1.
                    // The force therefore always points toward negative x and y.
                    Vec2 force = new Vec2(random.nextInt(1000) - 1000, random.nextInt(1000) - 1000);
                    PhysicsShape shape = (PhysicsShape) layout.getChildAt(i).getTag(2131296496);
                    // Children without a shape tag are skipped, and the force acts at the body's
                    // position.
                    if (shape != null) {
                        shape.applyForce(force, shape.body.p);
                    }
                }
                break;
            }

            // Other kinds pass the call on to the nested instance held in payload, if any.
            default:
                NoSubscriberEvent message = (NoSubscriberEvent) payload;
                if (message != null) {
                    message.applyRandomForce();
                }
                break;
        }
    }

    public final void set(NoSubscriberEvent other) {
        // Copies values into this instance's own vector and matrix rather than sharing the other's
        // objects. Both instances need a Vec2 in payload and a Matrix2 in extra, as kind 25
        // creates.
        Vec2 source = (Vec2) other.payload;
        Vec2 target = (Vec2) payload;
        target.x = source.x;
        target.y = source.y;

        Matrix2 from = (Matrix2) other.extra;
        Matrix2 to = (Matrix2) extra;
        to.m00 = from.m00;
        to.m01 = from.m01;
        to.m10 = from.m10;
        to.m11 = from.m11;
    }

    @Override
    public final void reportFixture(PhysicsBody body) {
        // The body's shape is updated before the bounds of its first fixture are read; payload
        // must hold a StripConfig.
        BodyShape shape = body.shape;
        Sweep sweep = body.motion.sweep;
        Vec2 center = sweep.c;
        Vec2 localCenter = sweep.localCenter;
        float localX = localCenter.x;
        localCenter.lengthSquared();
        shape.update();
        Bounds bounds = body.fixtures[0].bounds;
        float lowerX = bounds.lower.x;
        StripConfig config = (StripConfig) payload;
        float length = config.length;
        float upperX = bounds.upper.x;

        StripConfig first = (StripConfig) payload;
        int firstCount = first.count;
        float firstSpacing = first.spacing;
        if (firstCount > 0) {
            int half = firstCount / 2;
            throw null;
        }

        StripConfig second = (StripConfig) payload;
        int secondCount = second.count;
        float secondSpacing = second.spacing;
        if (secondCount > 0) {
            int half = secondCount / 2;
            throw null;
        }
    }

    @Override
    public final void onSensorChanged(float[] values) {
        // The x reading is negated and the y reading doubled. For example, values [3, 4] give a
        // force of (-3, 8) on each child.
        float ax = values[0];
        float gy = values[1] * 2.0F;

        // Does nothing once the layout is detached from its window, so sensor events that arrive
        // after removal are ignored.
        if (payload != null && ((PhysicsLayout) payload).isAttachedToWindow()) {
            PhysicsLayout layout = (PhysicsLayout) payload;
            float gx = -ax;
            int count = layout.getChildCount();
            for (int i = 0; i < count; i++) {
                Vec2 g = new Vec2(gx, gy);
                PhysicsShape shape = (PhysicsShape) layout.getChildAt(i).getTag(2131296496);
                if (shape != null) {
                    shape.applyForce(g, shape.body.p);
                }
            }
        }
    }

    /**
     * Names and values go into two parallel lists, as kind 22 creates, so entry i of payload and
     * entry i of extra form one pair. Both are canonicalized with the same set of characters to
     * encode.
     */
    public final void add(String name, String value) {
        ((List) payload).add(HttpUrl.canonicalize(name, " \"':;<=>@[]^`{}|/\\?#&!$(),~", false, false, true, true));
        ((List) extra).add(HttpUrl.canonicalize(value, " \"':;<=>@[]^`{}|/\\?#&!$(),~", false, false, true, true));
    }

    // Adds timestamp, nonce, the device risk tag and, when allowed, the user and VIP fields.
    public final LinkedHashMap buildParams(boolean needOrgId) {
        // payload must be the map filled by the default constructor branch; the new fields are
        // added to it in place.
        AbstractMap<String, String> param = (LinkedHashMap<String, String>) payload;
        param.put("timestamp", String.valueOf(System.currentTimeMillis()));
        // A UUID without dashes has exactly 32 hex digits, so the substring keeps the whole value.
        param.put("nonce", UUID.randomUUID().toString().replaceAll("-", "").substring(0, 32));

        Context context = CommonUtils3.appContext;
        int riskFlag = RiskConfig.flag;
        System.currentTimeMillis();
        StringBuilder keysWithScores = new StringBuilder();

        List<Integer> tasks = new ArrayList<Integer>();
        // When user fields are not wanted, or the context is restricted, check 45 is left out of
        // the scan.
        if (!needOrgId || CommonUtils.isRestricted(CommonUtils3.appContext)) {
            tasks.add(45);
        }
        List<Integer> tags = new ArrayList<Integer>();
        int totalScore = 0;

        // Each check has an id, a probe, a weight and a cacheable flag. Cacheable results are kept
        // in a static map shared by all instances.
        List<RiskCheck> reporters = Arrays.asList(
                new RiskCheck(11, new SystemEnvChecker(2), -20, true),
                new RiskCheck(12, new SystemEnvChecker(8), -20, false),
                new RiskCheck(13, new SystemEnvChecker(10), -60, false),

                new RiskCheck(21, new SystemEnvChecker(11), 20, false),
                new RiskCheck(22, new SystemEnvChecker(12), 20, false),
                new RiskCheck(23, new DeviceEnvChecker(context, 8), 5, false),
                new RiskCheck(24, new DeviceEnvChecker(context, 9), 5, true),
                new RiskCheck(25, new DeviceEnvChecker(context, 10), 10, true),
                new RiskCheck(26, new DeviceEnvChecker(context, 11), 10, true),

                new RiskCheck(31, new DeviceEnvChecker(context, 12), 5, false),
                new RiskCheck(32, new DeviceEnvChecker(context, 1), 10, true),
                new RiskCheck(33, new DeviceEnvChecker(context, 2), 5, true),
                new RiskCheck(34, new SystemEnvChecker(3), 5, true),
                new RiskCheck(35, new DeviceEnvChecker(context, 3), 10, true),
                new RiskCheck(36, new DeviceEnvChecker(context, 4), 5, true),

                new RiskCheck(41, new DeviceEnvChecker(context, 5), 5, false),
                new RiskCheck(42, new SystemEnvChecker(4), 20, false),
                new RiskCheck(43, new SystemEnvChecker(5), 20, false),
                new RiskCheck(47, new SystemEnvChecker(6), 20, true),
                new RiskCheck(44, new SystemEnvChecker(7), 20, true),
                new RiskCheck(45, new DeviceEnvChecker(context, 6), 20, true),
                new RiskCheck(46, new DeviceEnvChecker(context, 7), 20, true),

                new RiskCheck(48, new SystemEnvChecker(9), 20, true)
        );
        for (RiskCheck kit : reporters) {
            // Ids listed in tasks are skipped entirely: they are neither probed nor scored.
            if (tasks.contains(kit.id)) continue;

            boolean cacheResult;
            resolved: {
                // Cacheable checks reuse an earlier result
                if (kit.cacheable) {
                    SparseArray cache = RiskCheck.CACHE;
                    synchronized (cache) {
                        Boolean cached = (Boolean) cache.get(kit.id);
                        if (cached != null) {
                            cacheResult = cached;
                            break resolved;
                        }
                    }
                }
                EnvProbe probe = kit.probe;
                // A missing probe counts as not detected, and for cacheable checks that false
                // result is cached too.
                cacheResult = probe != null && probe.detect();
                if (kit.cacheable) {
                    SparseArray cache = RiskCheck.CACHE;
                    synchronized (cache) {
                        cache.put(kit.id, cacheResult);
                    }
                }
            }
            // Detected ids are joined with dashes and their scores summed. Check ids may appear in
            // any order in the list, and the tag follows list order.
            if (cacheResult) {
                keysWithScores.append(kit.id);
                keysWithScores.append("-");
                int score = RiskCheck.score(kit.id, kit.weight);
                totalScore += score;
            }
        }
        // Drops the trailing dash, so detections 12 and 35 give "12-35"; with no detections the
        // tag stays empty.
        if (keysWithScores.length() > 0) keysWithScores.setLength(keysWithScores.length() - 1);

        String tag = keysWithScores.toString();
        tags.toString();
        int flag = Constants2.flag;

        Pair<Integer, String> scored = new Pair<>(totalScore, tag);
        // Negative totals are clamped to 0 before being compared with the threshold that
        // RiskCheck.score derives from id 1 and weight 30.
        int initialScore = Math.max(0, scored.first.intValue());
        int minScore = RiskCheck.score(1, 30);
        boolean managedToDie = initialScore >= minScore;
        // The tag has the form "total-threshold_ids". For example, a total of 15, threshold T and
        // detections 12 and 35 give "15-T_12-35".
        String tagString = initialScore + "-" + minScore + "_" + scored.second;
        System.currentTimeMillis();

        // Only the tag string is sent; the threshold comparison is computed but not stored.
        param.put("au_tag", new Pair<>(managedToDie, tagString).second);

        // This condition is the reverse of the one that skips check 45. A missing user gives empty
        // source fields, and no VIP gives v_type "0" and a null v_expires.
        if (needOrgId || !CommonUtils.isRestricted(CommonUtils3.appContext)) {
            UserSession session = AccountHolder.session;
            param.put("user_id", session.getUserId());
            UserEntity entity = ((AccountStore) session.store).getUser();
            param.put("source", entity == null ? "" : String.valueOf(entity.source));
            UserEntity entity1 = ((AccountStore) session.store).getUser();
            param.put("user_source", entity1 == null ? "" : entity1.sourceID);
            UserEntity entity2 = ((AccountStore) session.store).getUser();
            param.put("user_union_id", entity2 != null ? entity2.unionID : "");
            ColorsVip vip = VipManager.getVip();
            param.put("v_type", String.valueOf(vip == null ? 0 : vip.getVipType()));

            ColorsVip vip1 = VipManager.getVip();
            String expire = vip1 == null ? null : String.valueOf(vip1.getExpires());
            param.put("v_expires", expire);
        }

        param.put("counts", getModuleCounts());

        // The same map held in payload is filled and returned, so repeated calls overwrite the
        // earlier values.
        return (LinkedHashMap) payload;
    }

    public final JSONObject parseJson() {
        // Returns null both for missing or empty text in extra and for text that fails to parse;
        // parse errors are logged.
        if (TextUtils.isEmpty((String) extra)) return null;
        JSONObject json = null;
        try {
            json = new JSONObject((String) extra);
        } catch (Exception e) {
            LogUtil.error(e);
        }
        return json;
    }

    public final synchronized void enqueue(QueueNode holder) {
        // extra is the tail and payload the head. A head without a tail would break the linking,
        // so it raises an error instead of silently dropping nodes.
        QueueNode tail = (QueueNode) extra;
        if (tail != null) {
            tail.next = holder;
            extra = holder;
        } else if (payload != null) {
            throw new IllegalStateException("Head present, but no tail");
        } else {
            extra = holder;
            payload = holder;
        }
        // Wakes any thread in pollWithTimeout so that it can take the new node before its
        // one-second wait ends.
        notifyAll();
    }

    @Override
    public final void onError(Throwable throwable) {
        ProductAndVip product = VipManager.productAndVip;
        int flag = Constants2.flag;
        // A null throwable shows a fixed fallback text; otherwise its message is shown.
        String errorMsg = throwable == null ? "\u6ca1\u6d88\u606f" : throwable.getMessage();
        AppUtil.showToast(errorMsg);
    }

    @Override
    public final String toString() {
        switch (kind) {
            // Kind 8 prints payload and extra as the two parts; every other kind uses Object's
            // default string.
            case 8: {
                return String.format("<Letter envelop=%s body=%s>", (String) payload, (String) extra);
            }

            default:
                return super.toString();
        }
    }

    public NoSubscriberEvent(int kind, Object payload, Object extra) {
        this.kind = kind;
        this.payload = payload;
        this.extra = extra;
    }

    /**
     * The first argument goes to extra and the second to payload, the reverse of the (kind,
     * payload, extra) constructor.
     */
    public NoSubscriberEvent(Object arg, Object args, int kind) {
        this.kind = kind;
        this.extra = arg;
        this.payload = args;
    }

    /**
     * Kind 6 holds the log directory in payload and the uploader in extra, which is the layout
     * uploadAndCleanLogs expects.
     */
    public NoSubscriberEvent(String path, a cleaner) {
        this.kind = 6;

        payload = new File(path);
        extra = cleaner;
    }

    public NoSubscriberEvent(PhysicsLayout layout) {
        // Kind 18 creates a gravity sensor bound to this instance and enables the layout.
        this.kind = 18;
        this.extra = new GravitySensor(this);
        payload = layout;
        layout.setEnable(true);
        GravitySensor sensor = (GravitySensor) extra;
        // Unregistering first keeps the listener from being registered twice. Sensor type 1 is the
        // accelerometer, and rate 2 is the UI delay.
        if (sensor.enabled) {
            SensorManager manager = sensor.sensorManager;
            if (manager != null) {
                manager.unregisterListener(sensor);
                manager.registerListener(sensor, manager.getDefaultSensor(1), 2);
            }
        }
    }

    public NoSubscriberEvent(Object pr) {
        // The argument is ignored; kind 13 sets up an HTTP client and an upload URL.
        this(13);
    }

    public NoSubscriberEvent() {
        // Kind 12 reaches the default branch of the int constructor, so it builds the device
        // parameter map.
        this(12);
    }

    public NoSubscriberEvent(HttpRequest request, HttpResponse response) {
        // Kind 23 keeps the request in payload and the response in extra.
        this(23, request, response);
    }

    public NoSubscriberEvent(ArrayList<Integer> colors, ArrayList<Float> points) {
        // Kind 2 stores colours and their positions as parallel primitive arrays. points needs at
        // least as many entries as colors, and a null element fails when it is unboxed.
        this.kind = 2;
        int n = colors.size();
        payload = new int[n];
        extra = new float[n];
        for (int i = 0; i < n; ++i) {
            ((int[]) payload)[i] = colors.get(i);
            ((float[]) extra)[i] = points.get(i);
        }
    }

    public NoSubscriberEvent(int color1, int color2) {
        this.kind = 2;
        payload = new int[]{color1, color2};
        // Two colours are placed at the ends, 0 and 1.
        extra = new float[]{0.0f, 1.0f};
    }

    public NoSubscriberEvent(int color1, int color2, int color3) {
        this.kind = 2;
        payload = new int[]{color1, color2, color3};
        // Three colours get evenly spaced stops at 0, 0.5 and 1.
        extra = new float[]{0.0f, 0.5f, 1.0f};
    }

    public NoSubscriberEvent(CallbackOwner op, WeakReference reference) {
        // Kind 1 keeps the owner in extra and the weak reference in payload.
        this.kind = 1;
        extra = op;
        payload = reference;
    }

    public NoSubscriberEvent(Context context) {
        // Kind 17 keeps the context in extra and a new Rectangle of kind 17 in payload.
        this.kind = 17;
        extra = context;
        payload = new Rectangle(17);
    }

    public NoSubscriberEvent(int kind) {
        this.kind = kind;
        switch (kind) {
            case 13: {
                // Kind 13 holds an HTTP client with default configuration and the fixed upload
                // address.
                payload = new HttpClient(new HttpClientConfig());
                extra = "https://upload.example/app/uploadFiles";
                break;
            }
            case 14: {
                payload = new Rectangle(17);
                String pass = "";
                try {
                    // If decryption throws, extra falls back to an empty string instead of staying
                    // null.
                    pass = AppEnv.decrypt("+uPlzTVBn3QczQyFtFsukXkKXsOraTuqhkUdby66/iw=");
                } catch (Exception ignored) {
                }
                extra = pass;
                break;
            }

            case 22: {
                // Kind 22 creates the empty name and value lists that add fills.
                payload = new ArrayList<Object>();
                extra = new ArrayList<Object>();
                break;
            }

            case 25: {
                // Kind 25 creates the vector and matrix that set copies into.
                payload = new Vec2();
                extra = new Matrix2();
                break;
            }

            case 28: {
                extra = new Vec2();
                break;
            }

            default: {
                // Every other kind builds the device parameter map in payload that buildParams and
                // getDeviceId read; extra gets an empty list.
                payload = new LinkedHashMap<String, String>();
                extra = new ArrayList<String>();
                LinkedHashMap<String, String> param = (LinkedHashMap<String, String>) payload;

                QInputApplication application = QInputApplication.sInstance;
                String channel = ChannelUtil.getChannel();
                param.put("version", CommonUtils3.getVersion());
                param.put("vname", VersionUtil.getVersionName(QInputApplication.sInstance));
                param.put("sdk", String.valueOf(Build.VERSION.SDK_INT));
                param.put("flavor", channel);
                param.put("manufacture", Build.MANUFACTURER);
                param.put("model", Build.MODEL);
                param.put("device", Build.DEVICE);
                param.put("brand", Build.BRAND);
                param.put("board", Build.BOARD);

                // ABIs are joined with commas, so ["arm64-v8a", "armeabi-v7a"] gives
                // "arm64-v8a,armeabi-v7a"; a null array stores a null value.
                String[] abis = Build.SUPPORTED_ABIS;
                String cpuAbis;
                if (abis != null) {
                    List<String> cpuList = Arrays.asList(abis);
                    StringBuilder stringBuilder = new StringBuilder();
                    for (Object abi : cpuList) {
                        stringBuilder.append(abi).append(',');
                    }
                    if (stringBuilder.length() > 0) {
                        stringBuilder.deleteCharAt(stringBuilder.length() - 1);
                    }
                    cpuAbis = stringBuilder.toString();
                } else {
                    cpuAbis = null;
                }
                param.put("cpuAbis", cpuAbis);
                // Width and height are joined with a dot, for example "1080.2400".
                param.put("resolution", ScreenMetrics.width + "." + ScreenMetrics.height);
                param.put("display", Build.DISPLAY);
                param.put("hardware", Build.HARDWARE);
                param.put("product", Build.PRODUCT);
                param.put("package", CommonUtils3.appContext.getPackageName());
                // Extra fields are added for only one channel value.
                if ("Huawei".equals(channel)) {
                    // The first ABI is tested for x86_64 before x86, because "x86_64" also
                    // contains "x86"; any other ABI gives an empty value.
                    String cpuinfo = Build.SUPPORTED_ABIS[0].toLowerCase();
                    if (cpuinfo.contains("x86_64")) {
                        cpuinfo = "x86_64";
                    } else if (cpuinfo.contains("x86")) {
                        cpuinfo = "x86";
                    } else {
                        cpuinfo = "";
                    }
                    param.put("cpuinfo", cpuinfo);
                    String[] packages = new String[]{"com.zhuoyi.appstore.lite", "com.zhuoyi.appstore.transfer", "com.zhuoyi.browser"};
                    // Bit mask of the installed store apps
                    int zhuoyi = 0;
                    for (int i = 0; i < packages.length; ++i) {
                        if (CommonUtils.isInstalled(CommonUtils3.appContext, packages[i])) {
                            // Bit i is set when package i is installed. For example, the first and
                            // third give 1 + 4 = 5, and none installed gives an empty string.
                            zhuoyi += Math.pow(2, i);
                        }
                    }
                    param.put("zhuoyi", zhuoyi > 0 ? String.valueOf(zhuoyi) : "");
                }

                param.put("hongmeng", CommonUtils.isHarmonyOs(CommonUtils3.appContext) ? "1" : "");

                // Replacing the value of an existing key does not change the structure of the map,
                // so updating entries while walking keySet is allowed. Null or blank values are
                // left unchanged.
                for (String key : param.keySet()) {
                    String value = param.get(key);
                    if (value == null || TextUtils.isEmpty(value.trim())) {
                        continue;
                    }
                    // Removes spaces and the characters & = # % ? + from each value, so "Pixel 7"
                    // becomes "Pixel7".
                    param.put(key, value.replaceAll(" ", "").replaceAll("&", "")
                            .replaceAll("=", "").replaceAll("#", "")
                            .replaceAll("%", "").replaceAll("\\?", "")
                            .replaceAll("\\+", ""));
                }
            }
        }

    }

    public NoSubscriberEvent(Class clazz) {
        // Kind 27 keeps only the class in extra; payload stays null.
        this.kind = 27;
        extra = clazz;

    }

    public final String getUserPutsUrl() {
        // Builds on getApiBaseUrl, so base H gives "H/app/user/puts".
        return getApiBaseUrl() + "user/puts";
    }


}
