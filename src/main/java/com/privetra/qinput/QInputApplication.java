/*
 * Sets up process-wide state: attachBaseContext publishes the instance through AppContext and
 * sInstance, and onCreate fills static holders in Helper, AppUtils, AnimationTask, ToastHelper and
 * CryptoUtils that other classes read later. onCreate hands startup work to RxWorker.executor, and
 * it also submits a SettingsScreen job when the audit flag is set but the copy flag is not. It
 * then reads its own process name from /proc, and only the main process registers the lifecycle
 * tracker, installs the crash handler, stores the install time and registers the connectivity
 * receiver. initLibraries is a separate static entry that SplashActivity calls when its privacy
 * flag is already set; it records install time and queues two more SettingsScreen jobs.
 */
package com.privetra.qinput;

import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.privetra.info.InfoSp;
import com.privetra.info.oldbasecode.InstallTimeStore;
import com.privetra.money.BaseApplication;
import com.privetra.core.ActionReceiver;
import com.privetra.core.ActivityLifecycleTracker;
import com.privetra.core.AnimationTask;
import com.privetra.core.ApkUpdater;
import com.privetra.core.AppContext;
import com.privetra.core.AppSessionManager;
import com.privetra.core.AppUtils;
import com.privetra.core.Callback;
import com.privetra.core.CallbackDispatcher;
import com.privetra.core.ConfigImpl;
import com.privetra.core.CrashHandler;
import com.privetra.core.CryptoUtils;
import com.privetra.core.DeviceInfo;
import com.privetra.core.Helper;
import com.privetra.core.InstallTimeState;
import com.privetra.core.OverlayHolder;
import com.privetra.core.ScreenMetrics;
import com.privetra.core.SettingsScreen;
import com.privetra.core.StartupTask;
import com.privetra.core.ToastHelper;
import com.privetra.rx.RxWorker;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.NoSubscriberEvent;

/**
 * Application entry point; attachBaseContext runs before onCreate, so sInstance and
 * AppUtils.eventBus are set before any onCreate code runs.
 */
public class QInputApplication extends BaseApplication {
    /**
     * Set in attachBaseContext, so it is non-null for any code that runs after the framework
     * attaches the context, content providers included.
     */
    public static QInputApplication sInstance;

    @Override
    public final void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // The system makes the content providers (FuiProvider reads this) before onCreate.
        AppContext.context = AppContext.instance = this;
        sInstance = this;
        AppUtils.eventBus = new NoSubscriberEvent(this, base, 16);
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Recomputes the cached screen metrics after rotation or any other configuration change,
        // so later reads see the new size; onCreate fills them once at start.
        ScreenMetrics.update(this);
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        // Startup work runs on the RxWorker executor so it does not block onCreate; the statements
        // below do not wait for it to finish.
        RxWorker.executor.execute(new StartupTask(this, 10));
        ScreenMetrics.update(this);
        AppContext.application = this;
        // This reads com.privetra.common.bz.Sp, not the Sp in this package, which opens the "colors"
        // preferences instead.
        boolean auditFinish = ((SharedPreferences) com.privetra.common.bz.Sp.getInstance(this).target).getBoolean("audit_finish", false);
        // The job is submitted only when audit_finish is true and copy_data_q is false, and a
        // missing key counts as false for both; once copy_data_q reads true it is no longer
        // submitted.
        if(auditFinish && !((SharedPreferences) com.privetra.common.bz.Sp.getInstance(this).target).getBoolean("copy_data_q", false)){
            RxWorker.submit(new SettingsScreen(this, 0), new CallbackDispatcher(3, null));
        }
        AnimationTask.context = this;
        AnimationTask.callback = new Callback(19);
        DeviceInfo deviceInfo = new DeviceInfo((Object) this);
        Helper.appContext = this;
        Helper.deviceInfo = deviceInfo;
        // One ConfigImpl instance is shared, because Helper.configSource and
        // AppUtils.sessionHolder refer to the same object.
        ConfigImpl config = new ConfigImpl();
        Helper.configSource = config;
        ToastHelper.context = this;
        AppUtils.sessionHolder = config;
        AnimationTask.context = this;
        AnimationTask.callback = new Callback(20);
        AnimationTask.overlayHolder = new OverlayHolder((Object) this);
        AppSessionManager sessionManager = new AppSessionManager((Object) this);
        AppUtils.host = new ApkUpdater();
        // CryptoUtils receives the AppSessionManager built above; nothing else in this method
        // keeps a reference to it.
        CryptoUtils.sessionManager = sessionManager;

        // Read the name of the current process so the rest only runs in the main process
        String processName = null;
        BufferedReader reader = null;
        try {
            // The kernel exposes this process's command line at /proc/<pid>/cmdline; for an app
            // its first entry is the process name, which is the package name for the main process
            // and package:suffix for the others.
            reader = new BufferedReader(new FileReader("/proc/" + android.os.Process.myPid() + "/cmdline"));
            String line = reader.readLine();
            // trim also removes the trailing NUL bytes that separate cmdline entries, because
            // String.trim drops every char at or below a space; an empty line stays empty and a
            // missing line stays null.
            processName = !TextUtils.isEmpty(line) ? line.trim() : line;
        } catch (Throwable e) {
            // Any failure leaves processName null, which then fails the package-name check below,
            // so main-process setup is skipped and the app does not crash.
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    // ignored
                }
            }
        }
        // Objects.equals accepts a null processName; only the process named exactly like the
        // package runs this block, so secondary processes add no second crash handler or receiver.
        if(Objects.equals(getPackageName(), processName)){
            registerActivityLifecycleCallbacks(new ActivityLifecycleTracker(0));
            CrashHandler crashHandler = Helper.crashHandler;
            // The installed flag stops a later call from wrapping the handler twice; the previous
            // default handler is stored before it is replaced, so it stays reachable through the
            // CrashHandler.
            if (!crashHandler.installed) {
                crashHandler.installed = true;
                crashHandler.context = this;
                crashHandler.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
                Thread.setDefaultUncaughtExceptionHandler(crashHandler);
            }
            String version = Helper.getChannelId();
            Map<String, Double> map = InfoSp.getVersionInstallTimes(this);
            // A time is stored only for a key that is not yet in the map, so the first start for
            // each getChannelId value keeps its timestamp and later starts leave it unchanged.
            if(null == map.get(version)){
                // The millisecond clock is widened to double to fit the Map<String, Double> that
                // is written back as JSON.
                double time = System.currentTimeMillis();
                map.put(version, time);
                ((SharedPreferences)InfoSp.getInstance(this).delegate).edit().putString("version_install_times", new Gson().toJson(map)).apply();
            }
            // Connectivity changes reach only receivers registered at run time (API 24+): the
            // quiet upgrade check runs when the network comes up.
            registerReceiver(new ActionReceiver(), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
    }

    /**
     * Records the install time while holding the InstallTimeState lock, then submits a pair of
     * SettingsScreen jobs to RxWorker; SplashActivity passes the application context.
     */
    public static void initLibraries(Context context){
        long currentTimeMillis = System.currentTimeMillis();
        synchronized (InstallTimeState.class) {
            try {
                // Any exception from recording is swallowed so startup can go on.
                InstallTimeStore.record(context, currentTimeMillis);
            } catch (Exception e) {
                // ignored
            } finally {
                // The flag is set in finally, so it becomes true even when recording threw;
                // anything reading it cannot tell success from failure.
                InstallTimeState.recorded = true;
            }
        }
        // This is submitted after the lock is released, so no work is queued while
        // InstallTimeState is held.
        RxWorker.submit(new SettingsScreen(context, 15), new SettingsScreen(context, 16));
    }

}
