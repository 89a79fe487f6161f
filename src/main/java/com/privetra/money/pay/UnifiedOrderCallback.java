package com.privetra.money.pay;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.google.gson.reflect.TypeToken;
import com.privetra.core.CurrentAppHelper;
import com.privetra.core.GsonHolder;
import com.privetra.core.LocalBroadcasts;
import com.privetra.core.LoggerHolder;
import com.privetra.core.ResultCallback2;
import com.privetra.core.TextHolder;
import com.privetra.core.UiActionTask;
import com.privetra.core.WeChatApi;
import com.privetra.net.result.Result;

import org.json.JSONException;

import java.util.Map;

/**
 * Reply of a unified order (Result whose data is the order string). Code 0 hands the order to
 * the Alipay app (ali) or to WeChat pay, then runs onDone (which waits for pay_finish); another
 * code is toasted. Alipay's own answer: "9000" (paid) sends pay_finish so the page checks the
 * VIP again, "6001" (cancelled) asks for the reason, any other status is toasted.
 */
public final class UnifiedOrderCallback implements ResultCallback2 {
    public final Activity activity;
    public final boolean ali;
    public final Runnable onDone;

    public UnifiedOrderCallback(Activity activity, boolean ali, UiActionTask onDone) {
        this.activity = activity;
        this.ali = ali;
        this.onDone = onDone;
    }

    @Override
    public void onSuccess(String data) {
        Result<String> result = GsonHolder.gson.fromJson(data, new TypeToken<Result<String>>() {
        }.getType());
        if (result == null) {
            showPayToast(-1, null);
            return;
        }
        if (result.getCode() != 0) {
            if (!CurrentAppHelper.isHandledCode(result.getCode())) {
                showPayToast(result.getCode(), result.getMsg());
            }
            return;
        }
        try {
            if (ali) {
                payWithAlipay(result.getData());
            } else {
                WeChatApi.pay(result.getData());
            }
            onDone.run();
        } catch (JSONException e) {
            Toast.makeText(activity, activity.getString(R.string.pay_error2) + e, Toast.LENGTH_LONG).show();
        }
    }

    /** The Alipay app is called off the main thread; its answer is handled on it. */
    public void payWithAlipay(final String orderInfo) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Map<String, String> answer = new PayTask(activity).payV2(orderInfo, true);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        handleAlipayResult(answer);
                    }
                });
            }
        }).start();
    }

    public void handleAlipayResult(Map<String, String> answer) {
        String status = answer == null ? null : answer.get("resultStatus");
        LoggerHolder.LOGGER.writeLine("AliPayResult:" + answer);
        if ("9000".equals(status)) {
            LocalBroadcasts.getInstance(activity).sendBroadcast(new Intent("pay_finish_action"));
        } else if ("6001".equals(status)) {
            PayDialogs.showPayReasons(activity, new TextHolder("ali"));
        } else {
            showPayToast(0, answer == null ? null : answer.get("memo"));
        }
    }

    /** pay_error1 with the code, then the message; code -1 marks a reply that did not parse. */
    public void showPayToast(int code, String msg) {
        Toast.makeText(activity, String.format(activity.getString(R.string.pay_error1), code, msg), Toast.LENGTH_LONG).show();
    }

    @Override
    public void onError(Throwable t) {
        Toast.makeText(activity, "失败: " + t.getMessage(), Toast.LENGTH_LONG).show();
    }
}
