/*
 * Holds the app's product and VIP state in one static ProductAndVip. It is loaded from public
 * storage when the class initializes, replaced by saveProductAndVip, and stripped of its VIP by
 * clearVip. fetchProducts and fetchVipLeftCount send the requests, and parseFetchedProducts and
 * updateVipLeftCount turn JSON replies into state. hasVipAccess joins a time-limited install trial
 * on some packages and devices with the cached VIP's validity; isQuotaExhausted and
 * countTrialUsage add a per-feature use count kept in separate trial storage. A null cache means
 * no VIP and no usage limit from server data.
 */
package com.privetra.money.pay;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.constraintlayout.solver.widgets.Rectangle;

import com.google.gson.Gson;
import com.privetra.common.tools.PublicStorageObject$StorageBusiness;
import com.privetra.common.tools.PublicStorageUtils;
import com.privetra.money.account.TrivialParams;
import com.privetra.money.pay.entity.PayData;
import com.privetra.money.pay.entity.ProductAndVip;
import com.privetra.money.pay.entity.account.ColorsVip;
import com.privetra.money.pay.entity.accountless.ColorsProducts;
import com.privetra.net.result.Result;
import com.privetra.core.AnimationTask;
import com.privetra.core.AppContext;
import com.privetra.core.CommonUtils3;
import com.privetra.core.CurrentAppHelper;
import com.privetra.core.DelayedTask;
import com.privetra.core.DeviceBrand;
import com.privetra.core.DeviceEnv;
import com.privetra.core.ErrorCallback;
import com.privetra.core.GsonHolder;
import com.privetra.core.LogConfig;
import com.privetra.core.LoggerHolder;
import com.privetra.core.MessageCallback;
import com.privetra.core.NetClient;
import com.privetra.core.NetEvents;
import com.privetra.core.OverlayHolder;
import com.privetra.core.PayConfig;
import com.privetra.core.ProductFetchCallback;
import com.privetra.core.TraceLogger;
import com.privetra.rx.JoeyWorker;
import com.privetra.upgrade.Sp;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.NoSubscriberEvent;

public abstract class VipManager {

    public static ProductAndVip productAndVip;

    static {
        // Loads the last saved product state once; any exception leaves productAndVip null, so the
        // app starts as if no product data existed.
        try {
            Context context = AppContext.context;
            Gson gson = PublicStorageUtils.gson;
            PublicStorageObject$StorageBusiness business = PublicStorageObject$StorageBusiness.Product;
            Object stored = PublicStorageUtils.loadObject(context, business.getFolderName(context), business.getRoot(),
                    business.getFileName());
            PublicStorageUtils.afterLoad(context, business);
            productAndVip = (ProductAndVip) stored;
        } catch (Exception e) {
            int level = LogConfig.level;
        }
    }

    /**
     * Only a code-0 reply changes anything, and it is ignored when no VIP is cached. The count is
     * set in memory only; saveProductAndVip carries it over into newly fetched data.
     */
    public static void updateVipLeftCount(String jsonBody) {
        int level = LogConfig.level;
        Result<Long> result = GsonHolder.gson.fromJson(jsonBody, new CProductManager$6().getType());
        if (result != null && result.getCode() == 0) {
            ColorsVip vip = getVip();
            if (vip != null) {
                vip.setLeftCount(result.getData());
            }
        }
    }

    /**
     * Requests the VIP left count from vip/lc/get under the API base URL; finallyAction is handed
     * to the reply callback rather than run here.
     */
    public static void fetchVipLeftCount(Runnable finallyAction) {
        NoSubscriberEvent event = NetEvents.event;
        Context context = AppContext.context;
        Sp callback = new Sp(finallyAction);
        String url = event.getApiBaseUrl() + "vip/lc/get";
        NetClient.request(context, url, 2710, Boolean.TRUE, Rectangle.callbackWithLoading(context, true, callback));
    }

    /**
     * Grants access either through the install-time trial or through a cached VIP that reports
     * itself valid; with neither it returns false.
     */
    public static boolean hasVipAccess() {
        String manufacturer = null;
        if (DeviceEnv.instance != null) {
            // manufacturer stays null when DeviceEnv has no instance, so the trial test below
            // fails.
            manufacturer = DeviceBrand.get();
        }

        // The install-time trial applies only to the debug package or com.privetra.auspicious, and
        // only on the three listed manufacturers.
        boolean trialFlag =
                (AnimationTask.isDebugPackage()
                        || "com.privetra.auspicious".equals(AppContext.context.getPackageName()))
                        && ("Vivo".equals(manufacturer)
                        || "Xiaomi".equals(manufacturer)
                        || "Huawei".equals(manufacturer));
        if (trialFlag) {
            Context context = AppContext.context;
            long installTime = 0L;
            try {
                // If the string is not a number, installTime stays 0, the elapsed time becomes the
                // whole epoch time, and the trial is off.
                installTime = Long.parseLong(context.getString(2131623994));
            } catch (NumberFormatException e) {
            }
            // two days after install
            boolean isNewAppFeatureInitialized = (System.currentTimeMillis() - installTime) < 172800000L;
            trialFlag = isNewAppFeatureInitialized;
        }
        if (trialFlag)
            return true;
        ColorsVip vip = getVip();
        if (vip == null) {
            return false;
        }
        return vip.isValid();
    }

    /**
     * Fetches the product list unless the device is offline or the fetch is throttled. Both early
     * exits report through networkErrorCallback, which may be null. The time taken here is passed
     * to ProductFetchCallback together with the caller's callbacks.
     */
    public static void fetchProducts(final Context context,
                                     boolean force,
                                     MessageCallback callback,
                                     ErrorCallback networkErrorCallback) {
        if (!CommonUtils3.isNetworkConnected(context)) {
            if (networkErrorCallback != null) {
                networkErrorCallback.onError(new Throwable("No net"));
            }
            return;
        }

        SharedPreferences sp = (SharedPreferences) OverlayHolder.getInstance(context).prefs;
        long lastFetchTime = sp.getLong("last_fetch_pay_time", 0L);
        final long currentTime = System.currentTimeMillis();
        // Without force, a fetch within PayConfig.FETCH_INTERVAL of the stored time is refused and
        // the elapsed milliseconds are reported. With no stored time, the default 0 makes
        // passedTime the full current epoch value.
        if (!force) {
            long passedTime = currentTime - lastFetchTime;
            if (passedTime < PayConfig.FETCH_INTERVAL) {
                int level = LogConfig.level;
                if (networkErrorCallback != null) {
                    networkErrorCallback.onError(new Throwable(String.format("Just check in: %s", Long.valueOf(passedTime))));
                }
                return;
            }
        }

        NoSubscriberEvent event = NetEvents.event;
        ProductFetchCallback fetchCallback = new ProductFetchCallback(context, currentTime, callback, networkErrorCallback);
        String url = event.getApiBaseUrl() + "product";
        NetClient.request(context, url, 2222, Boolean.TRUE, Rectangle.callbackWithLoading(context, true, fetchCallback));
    }

    /**
     * Saves the data only for code 0; codes that CurrentAppHelper handles return first and save
     * nothing. The body must parse to a non-null Result, since getCode is called on it directly.
     */
    public static Result<ProductAndVip> parseFetchedProducts(String jsonBody) {
        int level = LogConfig.level;
        LoggerHolder.logger.writeLine("fetchsuccess:" + jsonBody);
        Result<ProductAndVip> result = GsonHolder.gson.fromJson(jsonBody, new CProductManager$2().getType());
        if (CurrentAppHelper.isHandledCode(result.getCode())) {
            return result;
        }
        if (result.getCode() == 0) {
            saveProductAndVip(result.getData(), false);
        }
        return result;
    }

    /**
     * Replaces the cached state. When both the old and the new data carry a VIP, the left count
     * from the old one is kept, so a count set by updateVipLeftCount survives a refetch.
     * audit_finish becomes true only when the app tags contain 1. With clear, the stored copy is
     * overwritten with null while the in-memory value still becomes newProductAndVip. A null
     * newProductAndVip empties the cache and sets audit_finish false.
     */
    public static void saveProductAndVip(ProductAndVip newProductAndVip, boolean clear) {
        if (productAndVip != null && newProductAndVip != null) {
            ColorsVip oldVip = productAndVip.getColorsVip();
            if (oldVip != null) {
                ColorsVip vip = newProductAndVip.getColorsVip();
                if (vip != null) {
                    vip.setLeftCount(oldVip.getLeftCount());
                }
            }
        }
        productAndVip = newProductAndVip;

        Context context = AppContext.context;
        List<Long> appTags = newProductAndVip == null ? null : newProductAndVip.getApptags();
        boolean auditFinished = appTags != null && appTags.contains(1L);
        ((SharedPreferences) com.privetra.common.bz.Sp.getInstance(context).target)
                .edit()
                .putBoolean("audit_finish", auditFinished)
                .apply();

        if (clear) {
            Context context1 = AppContext.context;
            Gson gson = PublicStorageUtils.gson;
            PublicStorageUtils.saveBusinessObject(context1, PublicStorageObject$StorageBusiness.Product, null);
        } else {
            Context context1 = AppContext.context;
            Gson gson = PublicStorageUtils.gson;
            PublicStorageUtils.saveBusinessObject(context1, PublicStorageObject$StorageBusiness.Product, newProductAndVip);
        }
    }

    /**
     * Returns true when the feature may be used. That is always the case with VIP access, which
     * also skips counting. For the free package it holds while fewer than 3 uses are counted.
     * Otherwise it holds while the count is below the quota under key 10001, or whenever no quota
     * is known. Example: a quota of 5 and a count of 5 gives false. With increased,
     * countTrialUsage also records a use.
     */
    public static boolean isQuotaExhausted(boolean increased) {
        if (hasVipAccess())
            return true;

        if (AnimationTask.isFreePackage()) {
            return countTrialUsage(increased) < 3;
        }

        Integer quota = null;
        if (productAndVip != null) {
            ColorsProducts products = productAndVip.getColorsProducts();
            if (products != null) {
                Map<Integer, Integer> feature = products.getFeature();
                if (feature != null) {
                    quota = feature.get(10001);
                }
            }
        }

        int level = LogConfig.level;

        if (quota != null) {
            return countTrialUsage(increased) < quota;
        }

        return true;
    }

    /**
     * Reads or bumps the use count for key 10001 and writes the trial record back every time, even
     * on a plain read. A missing or unreadable record starts from a new PayData. The time comes
     * from the cached server time when product data exists, else from the device clock. A
     * DelayedTask holding the same data is queued on JoeyWorker with no delay.
     */
    public static int countTrialUsage(boolean increased) {
        PayData data = null;
        try {
            Context context = AppContext.context;
            Gson gson = PublicStorageUtils.gson;
            PublicStorageObject$StorageBusiness business = PublicStorageObject$StorageBusiness.Trial;
            Object stored = PublicStorageUtils.loadObject(context, business.getFolderName(context), business.getRoot(),
                    business.getFileName());
            PublicStorageUtils.afterLoad(context, business);
            data = (PayData) stored;
            int level = LogConfig.level;
        } catch (Throwable throwable) {
            int level = LogConfig.level;
        }

        if (data == null) {
            data = new PayData();
        }

        int rv;
        long currentTime = productAndVip == null ? System.currentTimeMillis() : productAndVip.getServerTime();
        if (increased) {
            rv = data.increase(currentTime, 10001);
        } else {
            rv = data.get(currentTime, 10001);
        }

        Context context1 = AppContext.context;
        Gson gson = PublicStorageUtils.gson;
        PublicStorageUtils.saveBusinessObject(context1, PublicStorageObject$StorageBusiness.Trial, data);
        TrivialParams params = new TrivialParams(10001, increased, data);
        JoeyWorker.runDelayed(new DelayedTask(2, params), 0L);
        return rv;
    }

    /** The invite/exchange replies carry the product state too: parsed and stored alike. */
    public static Result<ProductAndVip> parseResult(String jsonBody) {
        return parseFetchedProducts(jsonBody);
    }

    /** Runs the task on the main thread. */
    public static void post(Runnable task) {
        new android.os.Handler(android.os.Looper.getMainLooper()).post(task);
    }

    public static ColorsVip getVip() {
        return productAndVip == null ? null : productAndVip.getColorsVip();
    }

    /**
     * Does nothing when no state is cached. Otherwise only the VIP is removed and the product data
     * stays. A timestamp and the app's own call frames are logged before the stored copy is
     * cleared.
     */
    public static void clearVip() {
        if (productAndVip == null)
            return;
        productAndVip.setColorsVip(null);
        TraceLogger logger = LoggerHolder.logger;
        int configLevel = PayConfig.level;
        logger.writeLine(new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.US).format(new Date(System.currentTimeMillis())));
        int level = LogConfig.level;
        // collect the app's own stack frames as "Class.method(File:line)" lines
        StackTraceElement[] stackTrace = new Throwable().getStackTrace();
        String selfName = LogConfig.class.getSimpleName();
        StringBuilder builder = new StringBuilder(10);
        for (StackTraceElement element : stackTrace) {
            if (element != null) {
                String className = element.getClassName();
                // Frames from classes ending in LogConfig's simple name, or under java, android or
                // com.android, are skipped.
                if (className != null && !className.endsWith(selfName) && !className.startsWith("java")
                        && !className.startsWith("android") && !className.startsWith("com.android")) {
                    String frame = element.toString();
                    int lastDot = frame.lastIndexOf(".");
                    if (lastDot >= 0 && lastDot < frame.length() - 1) {
                        // Keeps the text after the second-to-last dot. For
                        // com.privetra.money.pay.VipManager.clearVip(VipManager.java:498), the
                        // last dot sits in VipManager.java, so the kept text is
                        // clearVip(VipManager.java:498).
                        int classDot = frame.substring(0, lastDot).lastIndexOf(".");
                        if (classDot >= 0 && classDot < frame.length() - 1) {
                            classDot++;
                            builder.append(frame.substring(classDot));
                            builder.append('\n');
                        }
                    }
                }
            }
        }
        // Drops the trailing newline; an empty builder logs an empty line.
        logger.writeLine(builder.length() > 1 ? builder.substring(0, builder.length() - 1) : "");
        // The VIP of this same object is already null, so no count is copied, and storage is
        // overwritten with null.
        saveProductAndVip(productAndVip, true);
    }

    /**
     * True for a non-free package without VIP access; the free package always gives false here.
     */
    public static boolean isFreeUser() {
        return !AnimationTask.isFreePackage() && !hasVipAccess();
    }
}
