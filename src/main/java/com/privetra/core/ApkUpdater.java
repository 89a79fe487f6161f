/*
 * Downloads an APK into the app's files/apk folder and installs it with an ACTION_VIEW intent.
 * Before installing on API 26 and later, it asks for unknown-source permission when the app lacks
 * it. The download flow walks a URL list by index: tryDownloadFrom builds a modal progress dialog
 * and hands the work to JoeyWorker, and the callback passed in by download chooses between
 * installing and asking for permission. Alongside this sit file helpers that rethrow I/O failures
 * unchecked, a network-type mapping, two reporting calls through the shared static client,
 * pay-result handling posted to the main thread, and a fixture collision test. No instance fields
 * exist; all state is static.
 */
package com.privetra.core;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.ActionMenuPresenter$OpenOverflowRunnable;
import androidx.constraintlayout.solver.widgets.Rectangle;
import androidx.core.content.FileProvider;

import com.alipay.tscenter.biz.rpc.report.general.model.DataReportRequest;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportResult;
import com.privetra.rx.JoeyWorker;
import com.privetra.upgrade.BottomDialogActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.NoSubscriberEvent;
import org.json.JSONObject;

/**
 * With no instance fields, the static instances below differ only by identity, and every one of
 * them uses the same static client.
 */
public final class ApkUpdater implements com.alipay.sdk.m.k0.a, FileOps, SelectionHandler, EmptyMarker, ApkInstaller, NetworkTypeProvider, Constants, PayResultHandler, ContactFilter, HostProvider, RequestAuthenticator {
    public static final int VALUE_ZERO = 0;
    /**
     * reportLog and reportDeviceData dereference this without a null check, so it must be set
     * before either one runs.
     */
    public static com.alipay.sdk.m.h0.c client;
    public static final ApkUpdater wxPayInstance = new ApkUpdater();
    public static final ApkUpdater installInstance = new ApkUpdater();
    public static final ApkUpdater reportInstance = new ApkUpdater();
    public static final ApkUpdater renameInstance = new ApkUpdater();
    public static ApkUpdater instance = null;
    public static ApkUpdater current = null;

    /**
     * Returns the saved file only when at least one byte arrived and CommonUtils3.isApkValid
     * accepts it; otherwise the file is deleted and null is returned. An empty url returns null
     * before any folder or connection is made. An I/O error during the transfer propagates and
     * leaves the partly written file in place.
     */
    public static File downloadApk(Activity activity, String url, String fileName, ProgressListener listener) throws IOException {
        File file = null;
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        // This is the same files/apk folder that installApk reads, so both calls must use the same
        // fileName.
        File file2 = new File(activity.getFilesDir(), "apk");
        file2.mkdirs();
        File file3 = new File(file2, fileName);
        URLConnection openConnection = (HttpURLConnection) new URL(url).openConnection();
        openConnection.connect();
        // getContentLength returns -1 when the server sends no length, which selects the -1
        // progress below.
        int contentLength = openConnection.getContentLength();
        boolean valid = false;
        byte[] buffer = new byte[8192];
        long downloaded = 0L;
        try (InputStream inputStream = openConnection.getInputStream();
             FileOutputStream fileOutputStream = new FileOutputStream(file3)) {
            while (true) {
                int read = inputStream.read(buffer);
                if (read == -1) {
                    break;
                }
                // Example: 4096 of 16384 bytes reports 25. Multiplying the long total keeps
                // downloaded * 100 from overflowing int on large files.
                downloaded += read;
                // Progress is -1 when the server does not report the size.
                listener.onProgress(contentLength > 0 ? (int) ((downloaded * 100) / contentLength) : -1);
                fileOutputStream.write(buffer, 0, read);
            }
        } finally {
            ((HttpURLConnection) openConnection).disconnect();
        }
        // Validation runs after try-with-resources has closed the stream, so the whole file is on
        // disk when it is checked.
        if (downloaded > 0 && CommonUtils3.isApkValid(activity, file3)) {
            valid = true;
        }
        if (!valid) {
            file3.delete();
        }
        return valid ? file3 : file;
    }

    /**
     * Deletes a directory's contents depth-first but not the directory itself. A subdirectory is
     * emptied before its own delete, because delete fails on a non-empty directory. listFiles
     * returns null for a non-directory or a read error, and the first failed delete stops the
     * walk, leaving the remaining entries.
     */
    public void deleteRecursively(File file) throws IOException {
        File[] listFiles = file.listFiles();
        if (listFiles == null) {
            throw new IOException("not a readable directory: " + file);
        }
        int length = listFiles.length;
        for (int i = 0; i < length; i++) {
            File file2 = listFiles[i];
            if (file2.isDirectory()) {
                deleteRecursively(file2);
            }
            if (!file2.delete()) {
                throw new IOException("failed to delete " + file2);
            }
        }
    }

    /**
     * A missing file counts as success, since a false result from delete is an error only while
     * the file still exists. The IOException leaves through sneakyThrow without a throws clause.
     */
    public void deleteFile(File file) {
        try {
            if (!file.delete() && file.exists()) {
                throw new IOException("failed to delete " + file);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The target is removed first because renameTo can fail when the destination exists. A failure
     * in either step surfaces as an undeclared IOException.
     */
    public void renameFile(File file, File file2) {
        try {
            deleteFile(file2);
            if (!file.renameTo(file2)) {
                throw new IOException("failed to rename " + file + " to " + file2);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Type 0 (mobile) is mapped through h.a by its subtype and type 1 (Wi-Fi) gives WIFI. No
     * network, any other type, or any exception gives NONE.
     */
    public static com.alipay.sdk.m.y.h getNetworkType(Context context) {
        try {
            NetworkInfo info = AnimationTask.getNetworkInfo(context);
            if (info != null && info.getType() == 0) {
                return com.alipay.sdk.m.y.h.a(info.getSubtype());
            }
            return info != null && info.getType() == 1 ? com.alipay.sdk.m.y.h.WIFI : com.alipay.sdk.m.y.h.NONE;
        } catch (Exception e) {
            return com.alipay.sdk.m.y.h.NONE;
        }
    }

    /**
     * Blank logs or a null I_4 return false without a call. The logs go through
     * CryptoUtils.gzipBase64 first. If logCollect throws, str stays null and the result is false.
     * Otherwise the reply is parsed as JSON and its "success" value is returned; a missing or
     * non-boolean value throws, and the error is rethrown unchecked.
     */
    public boolean reportLog(String logs) {
        try {
            com.alipay.sdk.m.h0.c client = ApkUpdater.client;
            String str = null;
            if (!CryptoUtils.isBlank(logs) && client.I_4 != null) {
                try {
                    str = client.I_4.logCollect(CryptoUtils.gzipBase64(logs));
                } catch (Throwable th) {
                }
                if (!CryptoUtils.isBlank(str)) {
                    return (Boolean) new JSONObject(str).get("success");
                }
            }
            return false;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Copies reqData into a DataReportRequest with bizType "1" and four bizData keys, then waits
     * for the static field c.I_2 to be filled by a separate thread. Null reqData, or a wait that
     * ends with nothing, returns null.
     */
    public com.alipay.sdk.m.j0.c reportDeviceData(com.alipay.sdk.m.j0.d reqData) throws InterruptedException {
        DataReportRequest dataReportRequest = new DataReportRequest();
        if (reqData == null) {
            dataReportRequest = null;
        } else {
            dataReportRequest.os = reqData.I;
            dataReportRequest.rpcVersion = reqData.II;
            dataReportRequest.bizType = "1";
            dataReportRequest.bizData = new HashMap<>();
            dataReportRequest.bizData.put("apdid", reqData.l);
            dataReportRequest.bizData.put("apdidToken", reqData.Il);
            dataReportRequest.bizData.put("umidToken", reqData.lI);
            dataReportRequest.bizData.put("dynamicKey", reqData.ll);
            dataReportRequest.deviceData = reqData.I_2;
        }
        com.alipay.sdk.m.h0.c client = ApkUpdater.client;
        DataReportResult result;
        if (dataReportRequest == null) {
            result = null;
        } else {
            if (client.I_5 != null) {
                // Cleared first so that a value left by an earlier call is not read as this call's
                // result.
                com.alipay.sdk.m.h0.c.I_2 = null;
                // The request runs on its own thread; poll for its result for up to 300 seconds.
                new Thread(new ActionMenuPresenter$OpenOverflowRunnable(4, client, dataReportRequest)).start();
                // Checks every 50 ms, so 300000 / 50 gives about 6000 checks before the loop gives
                // up.
                for (int remaining = 300000; com.alipay.sdk.m.h0.c.I_2 == null && remaining >= 0; remaining -= 50) {
                    Thread.sleep(50L);
                }
            }
            result = com.alipay.sdk.m.h0.c.I_2;
        }
        if (result == null) {
            return null;
        }
        com.alipay.sdk.m.j0.c response = new com.alipay.sdk.m.j0.c();
        response.I = result.success;
        response.I_2 = result.resultCode;
        Map<String, String> map = result.resultData;
        if (map != null) {
            response.l = map.get("apdid");
            response.Il = map.get("apdidToken");
            response.II = map.get("dynamicKey");
            response.IlI = map.get("timeInterval");
            response.lIl = map.get("webrtcUrl");
            response.llI = "";
            // drmSwitch is read by character position. For "1,0", character 0 sets lI to "1" and
            // character 2 sets ll to "0"; a one-character value sets only lI.
            String str = map.get("drmSwitch");
            if (CryptoUtils.notBlank(str)) {
                if (str.length() >= 1) {
                    response.lI = "" + str.charAt(0);
                }
                if (str.length() >= 3) {
                    response.ll = "" + str.charAt(2);
                }
            }
            // Ill is set only when the key exists, so an absent key leaves its default.
            if (map.containsKey("apse_degrade")) {
                response.Ill = map.get("apse_degrade");
            }
        }
        return response;
    }

    /**
     * Logs the map and uploads it as "wx_pay_res". PayResultPresenter is shown only when msg is
     * non-empty and differs from the string resource.
     */
    public static void handlePayResult(HashMap hashMap) {
        LoggerHolder.logger.writeLine("pay res:" + hashMap);
        TrackingUploader.upload(AppContext.instance, "wx_pay_res", hashMap);
        Objects.toString(hashMap);
        int constantValue = Constants2.value;
        String str = (String) hashMap.get("msg");
        if (!TextUtils.isEmpty(str) && !AppContext.instance.getString(2131624055).equals(str)) {
            PayResultPresenter.instance.show(AppContext.instance, hashMap, new Rectangle(15));
        }
    }

    /**
     * Returns false with a toast when the file is missing and true once the intent is sent. The
     * result does not say whether the install itself succeeds.
     */
    public static boolean installApk(Context context, String fileName) {
        File file = new File(context.getFilesDir(), "apk");
        file.mkdirs();
        File file2 = new File(file, fileName);
        if (!file2.exists()) {
            ComponentBase.showToast("\u6587\u4ef6\u4e0d\u5b58\u5728\uff0c\u5b89\u88c5\u65e0\u6cd5\u7ee7\u7eed");
            return false;
        }
        Uri uri;
        Intent intent = new Intent(Intent.ACTION_VIEW);
        if (Build.VERSION.SDK_INT >= 24) {
            uri = FileProvider.getUriForFile(context, file2, context.getPackageName() + ".fileprovider");
            intent.addFlags(1);
        } else {
            uri = Uri.fromFile(file2);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // 268435456 is FLAG_ACTIVITY_NEW_TASK, which is required when context is not an Activity.
        intent.addFlags(268435456);
        context.startActivity(intent);
        return true;
    }

    // Same non-zero group: the group's sign decides; otherwise the category and mask bits must match both ways.
    public static boolean shouldCollide(Fixture first, Fixture second) {
        CollisionFilter firstFilter = first.filter;
        int group = firstFilter.groupIndex;
        CollisionFilter secondFilter = second.filter;
        int otherGroup = secondFilter.groupIndex;
        boolean collide = false;
        // Example: two fixtures both in group -3 never collide, and two both in group 4 always do.
        // Group 0 or differing groups fall through to the bit test: category 0x1 with mask 0x2
        // against category 0x2 with mask 0x1 collide.
        if (group == otherGroup && group != 0) {
            return group > 0 ? true : collide;
        }
        return (firstFilter.maskBits & secondFilter.categoryBits) != 0 && (firstFilter.categoryBits & secondFilter.maskBits) != 0 ? true : collide;
    }

    /**
     * The selection callbacks store nothing, so isSelected always reports false.
     */
    @Override
    public void setSelected(MenuBuilder menu, boolean z) {
    }

    @Override
    public boolean isSelected(MenuBuilder menu) {
        return false;
    }

    /**
     * Once index passes the end of the list, shows a failure toast and reports false.
     * ExistingFileHandler receives the list and index. An empty URL goes straight to it with null,
     * and no dialog is built.
     */
    public void tryDownloadFrom(Activity act, List list, String fileName, int index, SettingsToggle callback){
        if(index >= list.size()){
            ComponentBase.showToast("APK文件下载失败，安装无法继续");
            callback.onComplete(false);
            return;
        }
        String url = (String) list.get(index);
        ExistingFileHandler handler = new ExistingFileHandler(this, callback, act, list, fileName, index);

        if(TextUtils.isEmpty(url)){
            handler.onFileChecked(null);
            return;
        }

        BitmapResult builder = new BitmapResult(act);
        LinearLayout layout = new LinearLayout(act);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(60, 60, 60, 60);

        ProgressBar progressBar = new ProgressBar(act);
        progressBar.getIndeterminateDrawable().setColorFilter(Color.RED, PorterDuff.Mode.SRC_IN);
        layout.addView(progressBar);

        TextView textView = new TextView(act);
        textView.setText("下载中..");
        textView.setTextSize(16);
        textView.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(-2, -2);
        textParams.setMargins(0, 20, 0, 0);
        textView.setLayoutParams(textParams);
        layout.addView(textView);

        ((DialogParams) builder.params).view = layout;
        Dialog dialog = builder.create();
        // Not cancelable, so the user cannot dismiss the dialog while the download runs.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        DebugLog.mark(dialog, "NoIntercept");
        Window window = dialog.getWindow();
        if(window != null){
            window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
            // 150 dp wide; the height wraps its content.
            window.setLayout(ScreenMetrics.dpToPx(150), -2);
        }
        // The progress listener and the second ApkInstallFlow both receive this event, which holds
        // the dialog and its text view.
        NoSubscriberEvent event = new NoSubscriberEvent(11, dialog, textView);
        ProgressListener listener = new CallbackDispatcher(1, event);

        // The first flow is built with the URL and progress listener, and the second with the
        // event, the handler and the file name.
        JoeyWorker.submit(new ApkInstallFlow(act, url, fileName, listener),
                new ApkInstallFlow(event, handler, act, fileName));
    }

    /**
     * The upgrade dialog's entry: downloads the APK from the first URL that works, then installs
     * it. Where the app may not yet install packages (API 26+), the unknown-sources screen is
     * opened with request 6457 and the activity's onActivityResult installs. The listener hears
     * false when no URL gave an APK or the install could not start. The dialog's loading ends
     * with the download.
     */
    public void download(BottomDialogActivity act, List list, String fileName, int index, ConfirmListener listener) {
        tryDownloadFrom(act, list, fileName, index, ok -> {
            act.dialog.stopLoading();
            // On API 25 and below, or when installs are already allowed, the install is tried at
            // once. A false ok short-circuits, so installApk is never called after a failed
            // download.
            if (ok && Build.VERSION.SDK_INT >= 26 && !act.getPackageManager().canRequestPackageInstalls()) {
                act.startActivityForResult(new Intent(android.provider.Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,
                        Uri.parse("package:" + act.getPackageName())), 6457);
                return;
            }
            listener.onConfirm(ok && installApk(act, fileName));
        });
    }

    /** Hands a pay result (an Alipay result's "msg" map) to handlePayResult on the main thread. */
    public static void runOnMainThread(HashMap result) {
        // A new Handler on the main looper is made on each call, so this can be called from any
        // thread.
        new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> handlePayResult(result));
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast lets callers infer T as RuntimeException, so they can write "throw
        // sneakyThrow(...)" with no throws clause. The return type is never reached.
        throw (T) thrown;
    }
}
