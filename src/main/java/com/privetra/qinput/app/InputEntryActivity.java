/*
 * Runs the entry screen that gates a floating input service behind two grants, an enabled
 * accessibility service and an overlay permission, and offers optional screen recording.
 * refreshPermissionState reads both grants and enables the action view only when both hold and
 * isProcessing is false; it runs on every resume and after each settings screen returns. The
 * settings screens and the screen-capture prompt use request codes 11, 12 and 1000, and
 * onActivityResult dispatches on those codes. onOpen either starts the floating service at once or
 * first passes through a storage-permission flow, while recording is started from the capture
 * result and stopped through a ResultReceiver that stores the last file path for onViewHistory to
 * open.
 */
package com.privetra.qinput.app;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.media.projection.MediaProjectionManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.solver.widgets.Rectangle;
import androidx.core.content.FileProvider;

import com.privetra.activity.OptionActivity;
import com.privetra.money.pay.PayDialogs;
import com.privetra.money.pay.VipManager;
import com.privetra.money.pay.entity.ProductAndVip;
import com.privetra.money.setting.SettingActivity;
import com.privetra.core.AppEnv;
import com.privetra.core.AppUtil;
import com.privetra.core.ApkInstallFlow;
import com.privetra.core.CommonUtils3;
import com.privetra.core.DebugLog;
import com.privetra.core.DelayedTask;
import com.privetra.core.DeviceBrand;
import com.privetra.core.Durations;
import com.privetra.core.EmptyAction;
import com.privetra.core.EntryCallback;
import com.privetra.core.LongClickHandler;
import com.privetra.core.Payload;
import com.privetra.core.PermissionHelper;
import com.privetra.core.RxPermissionsHelper;
import com.privetra.core.RxSource;
import com.privetra.core.VersionCodes;
import com.privetra.qinput.Sp;
import com.privetra.rx.JoeyWorker;

import io.reactivex.internal.observers.LambdaObserver;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Random;

public class InputEntryActivity extends OptionActivity {

    /**
     * Set once the recording service is asked to start from the capture result, and cleared when
     * the stop callback reaches the receiver in stopRecording.
     */
    public boolean isRecording;

    /**
     * When true, refreshPermissionState keeps the action view gray and unclickable even if both
     * grants are present, which in turn makes onOpen refuse to proceed.
     */
    public boolean isProcessing;

    public static final int DEFAULT_INT = 0;

    /**
     * Sends the host task to the background, then starts InputService with a ResultReceiver under
     * "record_floating_back" so the service can report back. The receiver has no Handler, so
     * onReceiveResult runs on whichever thread calls send.
     */
    public final void startFloatingService(Activity context) {
        log(" :");
        context.moveTaskToBack(true);

        Intent intent = new Intent(context, InputService.class);
        final EntryCallback floatingCallback = new EntryCallback(this);
        final Activity activity = context;
        intent.putExtra("record_floating_back", new ResultReceiver(null) {

            @Override
            public final void onReceiveResult(int resultCode, Bundle resultData) {
                // The pay flag takes precedence: when it is set, the close flag is not consulted
                // at all.
                boolean goPay = resultData.getBoolean("record_floating_back_go_pay");
                if (goPay) {
                    PayDialogs.showHintDialog(activity);
                } else {
                    boolean closeFloating = resultData.getBoolean("record_floating_back_close");
                    // A close report undoes the setActive(true) made after the service start,
                    // marking the floating callback inactive again.
                    if (closeFloating)
                        floatingCallback.setActive(false);
                }
            }
        });
        context.startService(intent);
        // Marked active only after startService returns; a later close report from the service
        // resets it.
        floatingCallback.setActive(true);
    }

    public final void refreshPermissionState() {
        int accessibilityServiceEnabledStatus = InputService.checkServiceEnabled(this);
        // A negative status means the service is not enabled; zero or any positive value counts as
        // enabled.
        final boolean accessibilityEnabled = accessibilityServiceEnabledStatus >= 0;
        // The overlay counts as on only when both the stored flag, written when request code 11
        // returns with the permission, and the live permission check agree; a permission granted
        // elsewhere still reads as off until that flag is set.
        final boolean overlayEnabled = ((SharedPreferences) Sp.getInstance(this).value).getBoolean("input_ask_floatting", false)
                && DebugLog.hasOverlayPermission(this);
        log("isAccessibilityServiceEnabled:" + accessibilityEnabled + ", " + accessibilityServiceEnabledStatus);
        log("hasOverlaysPermission:" + overlayEnabled + ", " + DebugLog.hasOverlayPermission(this));
        TextView textViewA = findViewById(R.id.service_state);
        textViewA.setText(accessibilityEnabled ? ": 开启" : ": 关闭");
        TextView textViewB = findViewById(R.id.set_open_ask_floating_status);
        textViewB.setText(overlayEnabled ? ": 开启" : ": 关闭");
        findViewById(R.id.service_setting).setVisibility(accessibilityEnabled ? View.GONE : View.VISIBLE);
        findViewById(R.id.set_open_ask_floating).setVisibility(overlayEnabled ? View.GONE : View.VISIBLE);
        // For example, both grants on but isProcessing true gives a gray, unclickable action view,
        // and onOpen then shows its hint instead of starting anything.
        boolean state = accessibilityEnabled && overlayEnabled && !isProcessing;
        TextView textViewC = findViewById(R.id.action);
        textViewC.setTextColor(state ? Color.GREEN : Color.LTGRAY);
        textViewC.setClickable(state);
        View viewD = findViewById(R.id.bt_enable_bt);
        // The enable button stays visible while either grant is missing and hides only when both
        // are on.
        viewD.setVisibility((accessibilityEnabled && overlayEnabled) ? View.GONE : View.VISIBLE);
    }

    /**
     * Builds an accessibility-settings intent and launches it with request code 12. Any exception
     * while building or launching falls back to the general settings screen with the same code, so
     * onActivityResult still refreshes the state afterwards.
     */
    public void goOpenAccessibilitySettings(View view) {
        try {
            int sdkInt = Build.VERSION.SDK_INT;
            log("Build.VERSION.SDK_INT:" + sdkInt);
            Intent accessibilityIntent = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);

            if (sdkInt >= Build.VERSION_CODES.N) {
                // The component string takes the form
                // "<package>/com.privetra.qinput.app.InputService", passed as fragment args so the
                // settings screen can point at this service.
                final String defaultService = getPackageName() + "/" + InputService.class.getCanonicalName();
                Bundle showArgs = new Bundle();
                showArgs.putString(":settings:fragment_args_key", defaultService);
                accessibilityIntent.putExtra(":settings:show_fragment_args", showArgs);
            }
            String flavor = Build.MANUFACTURER;
            // Manufacturer matching is a case-insensitive substring test, so any manufacturer
            // string containing either word selects this branch.
            boolean isHuawei = flavor.toLowerCase(Locale.ENGLISH).contains("huawei") || flavor.toLowerCase(Locale.ENGLISH).contains("honor");
            if (isHuawei) {
                // On Q and later an explicit vendor activity replaces the target; setting a class
                // name overrides the resolution of the settings action while the extras stay
                // attached.
                if (sdkInt >= Build.VERSION_CODES.Q) {
                    accessibilityIntent.setClassName("com.huawei.hwdetectpower", "com.huawei.hwdetectpower.ui.HwPowerDetectionActivity");
                } else {
                    accessibilityIntent.setComponent(new ComponentName("com.huawei.systemmanager", "com.huawei.permissionmanager.ui.MainActivity"));
                }
            } else {
                boolean isXiaomi = flavor.toLowerCase(Locale.ENGLISH).contains("xiaomi") || flavor.toLowerCase(Locale.ENGLISH).contains("redmi");
                if (isXiaomi) {
                    // For this manufacturer family only an extra is added; the standard
                    // accessibility-settings action still resolves the screen.
                    accessibilityIntent.putExtra(":settings:fragment_args_key", "com.xiaomi.misettings.accessibility");
                }
            }
//            noinspection deprecation
            startActivityForResult(accessibilityIntent, 12);
        } catch (Exception ignored) {
//            noinspection deprecation
            startActivityForResult(new Intent(Settings.ACTION_SETTINGS), 12);
        }
    }

    /**
     * On M and later opens the overlay-permission screen, earlier versions open the app details
     * screen; the "package:" data URI scopes either one to this app, and the result returns as
     * code 11.
     */
    public void goOpenFloatingSettings(View view) {
        Intent intent = new Intent(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ?
                Settings.ACTION_MANAGE_OVERLAY_PERMISSION : Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:" + getPackageName()));
//        noinspection deprecation
        startActivityForResult(intent, 11);
    }

    @Override
    public final void onActivityResult(int rc, int resultCode, Intent data) {
        super.onActivityResult(rc, resultCode, data);
        log("rc: " + rc);
        // Code 11 stores the flag only when the permission is now present, but refreshes the views
        // in both cases.
        if (rc == 11) {
            final boolean hasOverlay = DebugLog.hasOverlayPermission(this);
            if (hasOverlay) {
                ((SharedPreferences) Sp.getInstance(this).value).edit().putBoolean("input_ask_floatting", true).apply();
            } else {
                AppUtil.showErrorToast("要在其他应用上层，才能守候输入，请打开•允许");
            }
            refreshPermissionState();
            return;
        }

        // Code 12 refreshes first, then warns if the accessibility service is still not enabled.
        if (rc == 12) {
            refreshPermissionState();
            if (InputService.checkServiceEnabled(this) < 0) {
                AppUtil.showErrorToast("需打开辅助服务才能自动发送");
            }
            return;
        }

        // Code 1000 starts recording only for RESULT_OK with a data intent; a cancelled consent
        // leaves isRecording unchanged.
        if (rc == 1000) {
            // 录屏权限请求返回

            if (resultCode == Activity.RESULT_OK && null != data) {

                Intent serviceIntent = new Intent(this, ScreenRecordService.class);
                serviceIntent.setAction("START");
                serviceIntent.putExtra("resultCode", resultCode);
                File filesDir = getExternalFilesDir(null);
                // Names each file after the current millisecond time, e.g.
                // "qinput_record_<millis>.mp4" inside the app-specific external files directory.
                String fileName = String.format("qinput_record_%s.mp4", System.currentTimeMillis());
                File videoFile = new File(filesDir, fileName);
                String filePath = videoFile.getAbsolutePath();
                // The target path rides inside the projection result intent itself, which is then
                // handed to the service as the "data" extra.
                data.putExtra("recording_path", filePath);
                serviceIntent.putExtra("data", data);
                // From O onwards a service started with startForegroundService must call
                // startForeground within the platform's time limit; earlier versions use a plain
                // start.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    startForegroundService(serviceIntent);
                } else {
                    startService(serviceIntent);
                }
                log("In recording");
                isRecording = true;
            }
        }
    }

    /**
     * Relies on the clickable state set by refreshPermissionState as the permission gate, so this
     * check only holds after a refresh has run.
     */
    public void onOpen(View v) {
        if (!v.isClickable()) {
            AppUtil.showToast("请先开启权限");
            return;
        }

        final Activity activity = this;
        // When Payload.isValid holds for six Durations units, every permission step is skipped and
        // the floating service starts directly.
        boolean isValid = Payload.isValid(activity, 6 * Durations.UNIT);
        if (isValid) {
            startFloatingService(activity);
            return;
        }

        // An app tag of 1 in the current VIP data suppresses the brand-specific storage warning; a
        // null VIP object or null tag list counts as no tag.
        boolean hasVipTag = false;

        // 检查VIP标签是否包含 1
        ProductAndVip vip = VipManager.productAndVip;
        if (vip != null) {
            List<Long> tags = vip.getApptags();
            if (tags != null && tags.contains((long) 1)) {
                hasVipTag = true;
            }
        }

        if (!hasVipTag && "Huawei".equals(DeviceBrand.get())) {
            PermissionHelper.showStorageWarningDialog(activity, "这是开启抢购功能，需要记录直播间价格以便抢购到便宜货品，所以需要写存储卡权限，请允许。");
        }

        SparseArray permissionNames = PermissionHelper.permissionNames;
        // Android 10 及以上无需写存储权限
        boolean check;
        // From API 29 onward storage is treated as granted without any check; below that, the
        // write-storage permission is checked for this process and uid.
        if (Build.VERSION.SDK_INT >= 29) {
            check = true;
        } else {
            check = activity.checkPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.os.Process.myPid(), android.os.Process.myUid()) == PackageManager.PERMISSION_GRANTED;
        }

        RxSource localObservable = null;
        if (check) {
            localObservable = RxSource.of(Boolean.TRUE);
        } else {
            int requestCode = new Random().nextInt(10000);
            PermissionHelper.showStorageWarningDialog(activity, "这是保存文件(图片)功能，需要保存权限到手机权限才能工作。");
            String[] permissions = new String[]{(String) permissionNames.get(R.string.saveImage)};
            boolean isAlive = true;
            // A finishing or destroyed activity gets an immediate FALSE instead of a permission
            // request, since no dialog can be shown on it.
            if (activity.isDestroyed() || activity.isFinishing())
                isAlive = false;
            if (!isAlive) {
                localObservable = RxSource.of(Boolean.FALSE);
            } else {
                RxPermissionsHelper rxPermissions = new RxPermissionsHelper(activity);
                ArrayList<String> permissionsList = new ArrayList<>();
                ApkInstallFlow requestFlow = new ApkInstallFlow(rxPermissions, permissions, permissionsList, activity);
                // Otherwise the request flow produces the observable that reports whether the
                // storage permission was granted.
                localObservable = new io.reactivex.internal.operators.observable.ObservableFromListOrCreate(DEFAULT_INT, requestFlow);
            }
        }

        EntryCallback permissionCallback = new EntryCallback(this);
        Rectangle errorHandler = Payload.onErrorConsumer;
        EmptyAction completeAction = Payload.onCompleteAction;
        Rectangle subscribeHandler = Payload.onSubscribeConsumer;
        // All three branches end here, so permissionCallback receives TRUE, FALSE or the flow's
        // result, with the shared error, completion and subscribe handlers from Payload.
        localObservable.subscribe(new LambdaObserver(permissionCallback, errorHandler, completeAction, subscribeHandler));
    }

    @Override
    public final int getSecondOptionIcon() {
        return 2131230873;
    }

    @Override
    public final int getFirstOptionIcon() {
        return 2131230894;
    }

    public void goCs(View view) {
        CommonUtils3.shareImageToWechat(this, R.drawable.wechat_cs);
    }

    @Override
    public final void onFirstOptionClick() {
        // Opens the settings screen with auto-login turned off, in a new task.
        Intent aboutIntent = new Intent(this, SettingActivity.class);
        aboutIntent.putExtra("key_auto_login", false);
        aboutIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(aboutIntent);
    }

    @Override
    public final void onSecondOptionClick() {
        CommonUtils3.openUrl(this, "https://home.example/qinput/home", true);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.input_entry_activity);
        setHeaderTitle(getString(R.string.qinput));
        // Schedules DelayedTask(2) to run two seconds after creation on JoeyWorker.
        JoeyWorker.runDelayed(new DelayedTask(2), 2000L);
        View openView = findViewById(R.id.action);
        openView.setOnLongClickListener(new LongClickHandler());
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Refreshing on every resume catches grants changed while the user was in a settings
        // screen or elsewhere.
        refreshPermissionState();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        log(" :");
    }

    /**
     * Static so the anonymous ResultReceivers can log without an activity reference; all output
     * goes through AppEnv.log.
     */
    public static void log(String log) {
        AppEnv.log(log);
    }

    /**
     * Shows the system screen-capture consent prompt; its answer arrives in onActivityResult as
     * code 1000.
     */
    public void startScreenCapture(View view) {
        MediaProjectionManager mediaProjectionManager = (MediaProjectionManager) getSystemService(MEDIA_PROJECTION_SERVICE);
        Intent captureIntent = mediaProjectionManager.createScreenCaptureIntent();
//        noinspection deprecation
        startActivityForResult(captureIntent, 1000);
    }

    /**
     * Sends STOP to the recording service together with a receiver; the callback clears
     * isRecording, stores the returned path and refreshes the views.
     */
    public void stopRecording(View view) {
        ResultReceiver receiver = new ResultReceiver(null) {

            @Override
            public final void onReceiveResult(int resultCode, Bundle resultData) {
                isRecording = false;
                String recordingPath = resultData.getString("record_stop_call_back_data");
                log("Out of recording, path: " + recordingPath);
                // An empty path keeps the previously stored path and also skips the refresh.
                if (TextUtils.isEmpty(recordingPath)) {
                    return;
                }
                SharedPreferences sharedPreferences = (SharedPreferences) Sp.getInstance(InputEntryActivity.this).value;
                sharedPreferences.edit().putString("last_recording_path", recordingPath).apply();

                refreshPermissionState();
            }
        };
        Intent serviceIntent = new Intent(this, ScreenRecordService.class);
        serviceIntent.setAction("STOP");
        serviceIntent.putExtra("record_stop_call_back", receiver);
        startService(serviceIntent);
    }

    /**
     * Opens the last stored recording with an external viewer; an empty stored path shows a hint
     * toast instead.
     */
    public void onViewHistory(View view) {
        SharedPreferences prefs = (SharedPreferences) Sp.getInstance(this).value;
        String filePath = prefs.getString("last_recording_path", null);
        if (TextUtils.isEmpty(filePath)) {
            AppUtil.showErrorToast("点'开始'后自动录屏\n关闭悬浮窗输入法完成录屏");
            return;
        }

        // 获取文件的 mime 类型
        File videoFile = new File(filePath);
        String fileName = videoFile.getName();
        String mimeType = null;
        if (fileName != null && !fileName.isEmpty()) {
            try {
                // The name first goes through VersionCodes.decryptName and is looked up in the JDK
                // file-name map; a null result or any exception falls back to guessMimeType on the
                // stored name.
                String decryptedName = VersionCodes.decryptName(fileName);
                java.net.FileNameMap fileNameMap = URLConnection.getFileNameMap();
                mimeType = fileNameMap.getContentTypeFor(decryptedName);

                if (mimeType == null) {
                    // 根据原文件名获取 mime 类型
                    mimeType = VersionCodes.guessMimeType(fileName);
                }

            } catch (Exception e) {
                // 出错时根据原文件名获取 mime 类型
                mimeType = VersionCodes.guessMimeType(fileName);
            }
        }

        String fileUri = videoFile.getAbsolutePath();
        // Does nothing at all when the activity is finishing or destroyed.
        if (!isFinishing() && !isDestroyed()) {
            // An unresolved MIME type stops here even though the file itself may exist.
            if (TextUtils.isEmpty(fileUri) || TextUtils.isEmpty(mimeType)) {
                Toast.makeText(this, "文件路径或类型无效", Toast.LENGTH_SHORT).show();
                return;
            }

            File videoFileFromUri = new File(fileUri);
            if (!videoFileFromUri.exists() || !videoFileFromUri.isFile()) {
                Toast.makeText(this, "文件不存在", Toast.LENGTH_SHORT).show();
                return;
            }

            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            Uri contentUri = null;
            boolean useFileProvider = false;

            // On N and later tries a FileProvider URI with authority "<package>.fileprovider"; an
            // IllegalArgumentException, thrown when the file lies outside the provider's
            // configured paths, leaves useFileProvider false. The read-grant flag is added either
            // way.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                try {
                    contentUri = FileProvider.getUriForFile(
                            this,
                            videoFileFromUri,
                            getPackageName() + ".fileprovider"
                    );
                    useFileProvider = true;
                } catch (IllegalArgumentException ignored) {
                }
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }

            if (!useFileProvider) {
                contentUri = Uri.fromFile(videoFileFromUri);
            }
            intent.setDataAndType(contentUri, mimeType);
            PackageManager packageManager = getPackageManager();
            List<android.content.pm.ResolveInfo> activities = packageManager.queryIntentActivities(intent, 0);

            if (activities.isEmpty()) {
                intent = new Intent(Intent.ACTION_VIEW);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setDataAndType(contentUri, "*/*");
                activities = packageManager.queryIntentActivities(intent, 0);

                if (activities.isEmpty()) {
                    Toast.makeText(this, "没有能打开此文件的应用", Toast.LENGTH_SHORT).show();
                    return;
                }
            }

            try {
                // Tries a chooser first; if launching it throws, starts the intent directly, and a
                // second failure only shows a toast.
                startActivity(Intent.createChooser(intent, "打开文件"));
            } catch (Exception e) {
                // 如果选择器启动失败，尝试直接启动
                try {
                    startActivity(intent);
                } catch (Exception e2) {
                    Toast.makeText(this, "无法打开文件", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

}
