/*
 * Handles the server's reply to a payment order request and, separately, the outcome carried by an
 * Alipay PayResult. onResponse parses the body into a Result<String>. On a zero code it either
 * runs an ActionRunnable2 built from this callback, the activity and the result (local mode) or
 * passes the data to WeChatApi.pay, then runs onDone. The static handleResult starts a payment
 * query for the out_trade_no in the PayResult JSON when the status is "9000". For any other status
 * it reports the message, and failures on both paths surface through showPayToast.
 */
package com.privetra.money.pay;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.privetra.alipay.PayResult;
import com.privetra.net.result.Result;
import com.privetra.core.ActionRunnable2;
import com.privetra.core.ApkUpdater;
import com.privetra.core.AppContext;
import com.privetra.core.AppUtil;
import com.privetra.core.AppUtils;
import com.privetra.core.CurrentAppHelper;
import com.privetra.core.GsonHolder;
import com.privetra.core.LoggerHolder;
import com.privetra.core.PayQueryCallback;
import com.privetra.core.ResultCallback2;
import com.privetra.core.TraceLogger;
import com.privetra.core.UiActionTask;
import com.privetra.core.WeChatApi;

import java.lang.reflect.Type;
import java.util.Objects;

import org.json.JSONException;

public final class AliPayCallback implements ResultCallback2
{
    public final Activity activity;
    public final boolean local;
    /**
     * Runs after the order has been handed off; it is skipped when that hand-off throws
     * JSONException.
     */
    public final Runnable onDone;

    public AliPayCallback(Activity activity, boolean local, UiActionTask onDone)
    {
        this.activity = activity;
        this.local = local;
        this.onDone = onDone;
    }

    @Override
    public void onResponse(String data)
    {
        Type resultType = new TypeToken<Result<String>>()
        {
        }.getType();
        Result<String> result = GsonHolder.gson.fromJson(data, resultType);
        // A null parse result is reported with code -1 and a null message.
        if (result == null)
        {
            showPayToast(-1, null);
            return;
        }
        if (result.getCode() != 0)
        {
            // Nonzero codes that CurrentAppHelper reports as handled produce no toast here.
            if (!CurrentAppHelper.isHandledCode(result.getCode()))
            {
                showPayToast(result.getCode(), result.getMsg());
            }
        }
        else
        {
            ActionRunnable2 handlerResult = new ActionRunnable2(AliPayCallback.this, activity, result, 3);
            try
            {
                if (local)
                {
                    handlerResult.run();
                }
                else
                {
                    WeChatApi.pay(result.getData());
                }
                onDone.run();
            }
            catch (JSONException e)
            {
                String msg = activity.getString(R.string.pay_error2) + e;
                AppUtil.showErrorToast(msg);
            }
        }
    }

    /**
     * Formats pay_error1 with the code and message, for example -1 and null after an unparseable
     * body, and shows it through the application context rather than the activity.
     */
    public void showPayToast(int code, String msg)
    {
        Context context = AppContext.instance;
        String message = String.format(activity.getString(R.string.pay_error1), code, msg);
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    public static void handleResult(AliPayCallback self, final Result<String> result, final Activity activity, PayResult payResult)
    {
        int zero = PayDialogs.ZERO;
        Objects.toString(payResult);
        TraceLogger logger = LoggerHolder.logger;
        logger.writeLine("AliPayResult:" + payResult);
        String json = payResult.result;
        String resultStatus = payResult.resultStatus;
        logger.writeLine("resultStatus:" + resultStatus);
        // Only status "9000" goes on to the order-number lookup; every other status shows
        // payResult.message with the server result's code.
        if (TextUtils.equals(resultStatus, "9000"))
        {
            try
            {
                // A missing alipay_trade_app_pay_response object or out_trade_no field throws here
                // and lands in the catch below as a "下单出错2" toast.
                String aliOtn = new JsonParser().parse(json).getAsJsonObject()
                        .getAsJsonObject("alipay_trade_app_pay_response").get("out_trade_no").getAsString();
                logger.writeLine("Will ali query:" + aliOtn);
                // An empty order number is shown together with the raw result JSON.
                if (TextUtils.isEmpty(aliOtn))
                {
                    String s = "下单出错3:" + json;
                    self.showPayToast(result.getCode(), s);
                }
                else
                {
                    AppUtils.startPayQuery(activity, true, aliOtn, new PayQueryCallback(aliOtn, 1));
                }
            }
            catch (Exception e)
            {
                String s = "下单出错2:" + e.getMessage();
                self.showPayToast(result.getCode(), s);
            }
        }
        else
        {
            self.showPayToast(result.getCode(), payResult.message);
        }
        // Posted in every case, whether the query started, the lookup failed or the status was not
        // "9000", carrying the status string to the main-thread task.
        ApkUpdater.runOnMainThread(new PayUtil$3$2(self, resultStatus, activity));
    }

    @Override
    public void onError(Throwable t)
    {
        // Errors show the throwable's message behind a fixed prefix.
        String msg = "失败: " + t.getMessage();
        AppUtil.showErrorToast(msg);
    }
}
