/*
 * One class stands in for many callback interfaces. kind chooses the behaviour inside the methods
 * that branch on it, and target holds the object that behaviour works on. Callers pick a kind when
 * they create the dispatcher and should then invoke only the interface method that kind belongs
 * to, since every method casts target to its own type. Most branches hand the event on: to payment
 * handling, the splash consent flow, settings, upgrade dialogs, or an input service that checks
 * VIP access before clicking a text point and typing.
 */
package com.privetra.core;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.privetra.alipay.PayResult;
import com.privetra.money.pay.PayDialogs;
import com.privetra.money.pay.PaymentHandler;
import com.privetra.money.pay.VipManager;
import com.privetra.money.pay.entity.account.ColorsVip;
import com.privetra.money.setting.SettingActivity;
import com.privetra.net.result.Result;
import com.privetra.qinput.QInputApplication;
import com.privetra.qinput.Sp;
import com.privetra.qinput.SplashActivity;
import com.privetra.qinput.app.InputService;
import com.privetra.rx.JoeyWorker;
import com.privetra.upgrade.BottomDialogActivity;
import com.privetra.upgrade.Version;

import java.lang.ref.Reference;
import java.util.Map;

import org.greenrobot.eventbus.NoSubscriberEvent;

public final class CallbackDispatcher implements ResultCallback, ProgressListener, MessageCallback, ErrorConsumer, ScrollListener, Marker, OnSendListener, ConfirmListener, FileListener, UpgradeDialogListener {

    /**
     * Read only by onResult, onConfirm, onProgress, onUpgradeDialog and deliver; onScroll,
     * onInputClick and accept ignore it.
     */
    public final int kind;
    /**
     * Cast to a different type in each method and kind, so a dispatcher built with the wrong
     * pairing fails with ClassCastException on first use.
     */
    public final Object target;
    public CallbackDispatcher(int kindType, Object threadHandler) {
        this.kind = kindType;
        this.target = threadHandler;
    }

    /**
     * Debounces scrolling. The first event of a burst records its delta and start time, and each
     * event moves the checker to 60 ms after itself. Events at 0, 30 and 50 ms run the checker
     * once, at about 110 ms, carrying the delta from the first event.
     */
    @Override
    public void onScroll(NestedScrollView nestedScrollView, int delta) {
        ScrollTracker t = (ScrollTracker) target;
        if (!t.scrollPending) {
            t.scrollPending = true;
            t.scrollDelta = delta;
            t.lastScrollTime = System.currentTimeMillis();
        }
        t.handler.removeCallbacks(t.scrollChecker);
        t.handler.postDelayed(t.scrollChecker, 60L);
    }

    @Override
    public void onResult(Object obj) {
        // Kind 0 turns the Alipay result map into a PayResult for the pending payment; kind 8 logs
        // the privacy dialog's report. Other kinds pass the string to target, and nothing happens
        // when target is null.
        switch (kind) {
            // target bundles the handler, result and activity that onAlipayResult needs alongside
            // the parsed result map.
            case 0: {
                PendingPayment pendingPayment = (PendingPayment) target;
                Map map = (Map) obj;
                PayResult payResult = new PayResult(map);
                PaymentHandler.onAlipayResult((PaymentHandler) pendingPayment.handler, (Result) pendingPayment.result, (Activity) pendingPayment.activity, payResult);
                break;
            }
            case 8: {
                // Kind 8 gets the privacy dialog's reading report from the splash (read to the
                // end, which links were opened) once the user answers; it goes to the log.
                DebugLog.info("Private", (String) obj);
                break;
            }
            default: {
                MessageCallback messageCallback = (MessageCallback) target;
                String str = (String) obj;
                if (messageCallback != null) {
                    messageCallback.deliver(str);
                    break;
                }
                break;
            }
        }
    }

    /**
     * All three tasks are built up front around the same LoginCallback, but only one of
     * uiActionTask or delayedTask2 is handed on as the follow-up runnable.
     */
    @Override
    public void onInputClick(String str) {
        InputService inputService = (InputService) target;
        int noneValue = InputService.noneValue;
        LogUtil.log("click begin.");
        LoginCallback loginCallback = new LoginCallback(12, inputService, str);
        UiActionTask uiActionTask = new UiActionTask(5, inputService, loginCallback);
        DelayedTask2 delayedTask2 = new DelayedTask2(12, loginCallback);
        ColorsVip vip = VipManager.getVip();
        // A VIP with a negative type is judged by its remaining count. Every other case, including
        // having no VIP, falls back to VipManager.hasVipAccess.
        boolean hasAvailableQuota = vip == null ? false : vip.getVipType() < 0;
        boolean hasVipAccess;
        if (hasAvailableQuota) {
            ColorsVip vip2 = VipManager.getVip();
            hasVipAccess = vip2 == null ? false : vip2.hasLeftCount();
        } else {
            hasVipAccess = VipManager.hasVipAccess();
        }
        Runnable runnable = hasVipAccess ? uiActionTask : delayedTask2;
        // Without access, the typing path still runs when isQuotaExhausted(true) returns true, and
        // it then carries delayedTask2.
        if (hasVipAccess || VipManager.isQuotaExhausted(true)) {
            // Below SDK 24 only an error toast appears and nothing is typed.
            if (Build.VERSION.SDK_INT >= 24) {
                // The fallback point is 120 dp from the left and 50 dp above the bottom; with
                // screenHeight 2000 and dpToPx scaling by 3, that gives (360, 1850).
                int width = ScreenMetrics.dpToPx(120);
                int height = ScreenMetrics.screenHeight - ScreenMetrics.dpToPx(50);
                // The service's stored point is reused and written in place, so a point found or
                // defaulted here stays on inputService for the next click. Negative coordinates
                // mark it as not yet set.
                Point point = inputService.invalidInputArea;
                boolean isValid = point != null && point.x >= 0 && point.y >= 0;
                if (isValid) {
                    LogUtil.log("position find old inputAreaPoint: " + point);
                } else {
                    InputService.findFirstLikeableText(inputService.findRootNode(), point);
                    LogUtil.log("position find likeable inputAreaPoint: " + point);
                    boolean isFound = point != null && point.x >= 0 && point.y >= 0;
                    if (!isFound) {
                        point.set(width, height);
                        LogUtil.log("position find dead inputAreaPoint: " + point);
                    }
                }
                Callback callback = new Callback(22);
                // Empty text goes straight to callback.onError, and no task starts.
                if (TextUtils.isEmpty(str)) {
                    callback.onError("没输入内容");
                } else {
                    TypeTextTask typeTextTask = new TypeTextTask(inputService, str, callback,
                            runnable, 0);
                    LogUtil.log("clickAndFindType begin");
                    ServiceTask serviceTask = new ServiceTask(inputService, point, str, typeTextTask, runnable);
                    // The click-and-type work runs on the shared cached executor instead of the
                    // calling thread.
                    JoeyWorker.cachedExecutor.execute(serviceTask);
                }
            } else {
                AppUtil.showErrorToast("版本太低不支持");
            }
        } else {
            inputService.floatingPanel.hide();
            String string = AppContext.context.getString(2131624143);
            int displayMode = PayDialogs.ZERO;
            Reference reference = ((QInputApplication) CryptoUtils.sessionManager.target).currentActivity;
            Activity currentActivity;
            if (reference == null) {
                currentActivity = null;
            } else {
                currentActivity = (Activity) reference.get();
            }
            ToastView toastView = new ToastView(currentActivity);
            toastView.duration = 4000;
            // With bottom gravity (80), params.y counts up from the bottom edge, so the notice
            // sits 140 dp below the screen's middle; with screenHeight 2000 and dpToPx(140) of
            // 420, y is 580.
            int offsetY = ScreenMetrics.screenHeight / 2 - ScreenMetrics.dpToPx(140);
            int absoluteGravity = Gravity.getAbsoluteGravity(80,
                    toastView.getContext().getResources().getConfiguration().getLayoutDirection());
            WindowManager.LayoutParams params = toastView.layoutParams;
            params.gravity = absoluteGravity;
            // Stretch along an axis when the gravity fills it
            if ((absoluteGravity & 7) == 7) {
                params.horizontalWeight = 1.0F;
            }
            if ((absoluteGravity & 0x70) == 112) {
                params.verticalWeight = 1.0F;
            }
            params.x = 0;
            params.y = offsetY;
            ((TextView) toastView.findViewById(2131296434)).setText(string);
            ClickHandler clickHandler = new ClickHandler(3, toastView, currentActivity);
            String actionText = AppContext.context.getResources().getString(2131624154);
            TextView actionView = (TextView) toastView.findViewById(2131296454);
            actionView.setOnClickListener(new RunnableClickListener(0, clickHandler));
            // Underline the action text
            actionView.setPaintFlags(actionView.getPaintFlags() | 8);
            actionView.setText(actionText);
            ToastShowTask previousTask = toastView.showTask;
            Handler handler = toastView.handler;
            // A notice that is already scheduled is dropped by clearing every pending message on
            // the view's handler, so only the new show task stays queued.
            if (previousTask != null) {
                handler.removeCallbacksAndMessages(null);
            }
            WindowManager windowManager = (WindowManager) toastView.getContext().getSystemService("window");
            // showTask is stored before posting, so the next call sees it and clears the queue.
            handler.post(toastView.showTask = new ToastShowTask(toastView, windowManager, 0));
        }
    }

    /**
     * When a holder is present and not yet finished, a StartupTask for its owner is scheduled 500
     * ms later, and then the error text goes to the holder's callback if one is set. A null holder
     * does nothing. new Handler() binds to the calling thread's looper, so this must run on a
     * looper thread.
     */
    @Override
    public void accept(Object obj) {
        CallbackHolder holder = (CallbackHolder) target;
        String str = (String) obj;

        ByteSource barrierDialog = ErrorLogger.defaultSource;
        if (holder != null) {
            if (!holder.finished) {
                new Handler().postDelayed(new StartupTask(holder.owner, 4), 500L);
            }
            ResultCallback2 errorCallback = holder.callback;
            if (errorCallback != null) {
                errorCallback.onError(str);
            }
        }
    }

    @Override
    public void onConfirm(boolean z) {
        switch (kind) {
            // Kind 10 is the splash consent answer. Acceptance initialises libraries first, stores
            // has_show_private_dialog as true, and then continues startup; refusal closes the
            // splash.
            case 10: {
                SplashActivity splashActivity = (SplashActivity) target;
                int i = SplashActivity.zero;
                if (z) {
                    QInputApplication.initLibraries(splashActivity.getApplicationContext());
                    ((SharedPreferences) Sp.getInstance(splashActivity).value).edit().putBoolean("has_show_private_dialog", true).apply();
                    splashActivity.checkNetworkOrStart();
                    return;
                }
                splashActivity.finish();
                return;
            }
            default: {
                // Other kinds re-enable the dialog's confirm button on a false answer; a true
                // answer is ignored here.
                ProgressDialogHelper progressDialogHelper = (ProgressDialogHelper) target;
                int defaultResult = BottomDialogActivity.DEFAULT_RESULT;
                if (!z) {
                    progressDialogHelper.enableConfirmButton();
                    return;
                }
                return;
            }
        }
    }

    @Override
    public void onProgress(int i) {
        switch (kind) {
            // Kind 1 posts the value as an ActionTask with zero delay through JoeyWorker, instead
            // of handling it on the caller's stack.
            case 1: {
                NoSubscriberEvent noSubscriberEvent = (NoSubscriberEvent) target;
                JoeyWorker.runDelayed(new ActionTask(i, 1, noSubscriberEvent), 0L);
                return;
            }
            default: {
                ProgressListener listener = (ProgressListener) target;
                listener.onProgress(i);
                return;
            }
        }
    }

    @Override
    public void onUpgradeDialog(ProgressDialogHelper progressDialogHelper) {
        // Kind 13 is the upgrade dialog's cancel: the check time is saved and the dialog's host
        // screen closes. Other kinds are the confirm, with target the offered Version.
        if (kind == 13) {
            com.privetra.upgrade.Sp.saveCheckTime();
            ((Activity) target).finish();
            return;
        }
        Version version = (Version) target;
        int defaultResult = BottomDialogActivity.DEFAULT_RESULT;
        // On confirm the check time is saved unless the version's state is 1; a state-1 version
        // leaves the saved time unchanged.
        if (version.state != 1) {
            com.privetra.upgrade.Sp.saveCheckTime();
        }
    }

    @Override
    public void deliver(String str) {
        // Both kinds ignore str: kind 4 just runs target, and other kinds refresh the settings
        // screen's VIP badge.
        switch (kind) {
            case 4: {
                Runnable runnable = (Runnable) target;
                int i = SettingActivity.DEFAULT_MODE;
                runnable.run();
                return;
            }
            default: {
                SettingActivity settingActivity = (SettingActivity) target;
                int i = SettingActivity.DEFAULT_MODE;
                settingActivity.updateVipBadge();
                return;
            }
        }
    }
}
