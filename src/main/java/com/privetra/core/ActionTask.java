/*
 * Runnable that does one of several UI or launch actions picked by kind, casting target and
 * reading value as that kind expects. Kind 0 opens a mini program's author page through WeChatApi
 * with value as the type. Kind 1 writes a download percentage into a TextView carried in a
 * NoSubscriberEvent's extra. Kind 2 shows a Toast of the target string. Any other kind opens the
 * pay page for a PayActivity's selected product, passing its type and show price. If the target
 * does not fit the kind, run fails with ClassCastException.
 */
package com.privetra.core;

import android.content.Context;
import android.widget.TextView;
import android.widget.Toast;

import com.privetra.money.pay.PayActivity;
import com.privetra.qinput.QInputApplication;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import org.greenrobot.eventbus.NoSubscriberEvent;

public final class ActionTask implements Runnable {


    public final int kind;
    public final Object target;
    public final int value;


    @Override
    public final void run() {
        int kind = this.kind;
        int value = this.value;
        Object target = this.target;
        switch (kind) {
            case 0:
                Context context = (Context) target;
                IWXAPI api = WeChatApi.api;
                WeChatApi.launchMiniProgram(
                        context,
                        "YOUR_MINI_PROGRAM_ID",
                        "/pages/author/author?from_pkg=" + context.getPackageName() + "&type=" + value
                );
                return;
            case 1:
                // The target is a NoSubscriberEvent whose extra holds the TextView; value is the
                // percent.
                Object obj = ((NoSubscriberEvent) target).extra;
                String str = "已下载: " + value + "%";
                ((TextView) obj).setText(str);
                return;
            case 2:
                String input = (String) target;
                // Values above 2000 pick Toast.LENGTH_LONG (1) and all others LENGTH_SHORT (0):
                // 2500 gives a long toast, 2000 a short one.
                int duration = value > 2000 ? 1 : 0;
                Toast.makeText(AppContext.context, input, duration).show();
                return;
            default:
                PayActivity activity = (PayActivity) target;
                final int  id = PayActivity.ZERO;
                DebugLog.log("openzhuoyi");
                int prototype = activity.selectedProduct.getType();
                int showPrice = activity.selectedProduct.getShowPrice();
                // 设备号与渠道仅在会话 (CryptoUtils.sessionManager) 已就绪时读取
                String androidId = CryptoUtils.sessionManager == null ? null : AppEnv.getDeviceId(QInputApplication.sInstance);
                // When the session is not ready, flavor and did are appended as the text null.
                String flavor = CryptoUtils.sessionManager != null ? CommonUtils3.getChannelId() : null;
                IWXAPI api2 = WeChatApi.api;
                WeChatApi.launchMiniProgram(
                        activity,
                        "YOUR_MINI_PROGRAM_ID",
                        "/pages/pay/pay?from_pkg=" + activity.getPackageName()
                                + "&vname=" + VersionCodes.versionName(activity)
                                + "&uid=" + UserManager.INSTANCE.getUid()
                                + "&flavor=" + flavor
                                + "&did=" + androidId
                                + "&type=" + value
                                + "&productType=" + prototype
                                + "&amount=" + showPrice
                );
                // Sets the activity's needRefetchAfterZhuoyiPay flag after the launch call
                // returns; this task only sets the flag and leaves reading it to the activity.
                activity.needRefetchAfterZhuoyiPay = true;
                return;
        }
    }


    /**
     * The argument order differs from the field order: the first argument becomes value and the
     * second becomes kind, so new ActionTask(50, 1, event) shows 50 percent.
     */
    public ActionTask(int arg, int sel, Object log) {
        this.kind = sel;
        this.target = log;
        this.value = arg;
    }


}
