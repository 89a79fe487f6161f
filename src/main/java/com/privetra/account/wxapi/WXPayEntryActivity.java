/*
 * Activity that receives WeChat Pay results through its own IWXAPI instance. Each result becomes a
 * map holding type, code and the entries written by two PayParamSetter instances, and the map goes
 * to ApkUpdater.handlePayResult before and after the branches. A success with a prepay id and a
 * network connection starts a payment query and leaves the activity open. Every other outcome
 * toasts the msg entry, broadcasts pay_finish_action with a null pay_param and finishes; pressing
 * back sends the same broadcast.
 */
package com.privetra.account.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.privetra.core.ApkUpdater;
import com.privetra.core.AppUtil;
import com.privetra.core.AppUtils;
import com.privetra.core.CommonUtils3;
import com.privetra.core.DelayedTask2;
import com.privetra.core.EventDispatcher;
import com.privetra.core.LocalBroadcasts;
import com.privetra.core.LogConfig;
import com.privetra.core.PayParamSetter;
import com.privetra.core.TextHolder;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

@SuppressWarnings("unused")
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    public static final int status = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // wxApi is assigned here and reused by onNewIntent, which the framework calls only after
        // onCreate.
        wxApi = WXAPIFactory.createWXAPI(this, AppUtils.getEncodedConfig());
        wxApi.handleIntent(getIntent(), this);
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        int logLevel = LogConfig.level;
        // Same broadcast as the failure path in onResp, with a null pay_param.
        Intent argsIntent = new Intent("pay_finish_action");
        argsIntent.putExtra("pay_param", (String) null);
        LocalBroadcasts.getInstance(this).sendBroadcast(argsIntent);
        finish();
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    @Override
    public final void onReq(BaseReq baseMsg) {
        Bundle bundle = new Bundle();
        baseMsg.toBundle(bundle);
        bundle.toString();
        int logLevel = LogConfig.level;
    }

    @Override
    public final void onResp(BaseResp resp) {
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.toString();
        int logLevel = LogConfig.level;
        // The map both setters write into, read later by handlePayResult and the toast.
        HashMap<String, String> params = new HashMap<>();
        boolean queried = false;
        PayParamSetter msg = new PayParamSetter(params, 0);
        PayParamSetter mode = new PayParamSetter(params, 1);
        // Filled before the first handlePayResult call, which sees only type and code.
        params.put("type", String.valueOf(resp.getType()));
        params.put("code", String.valueOf(resp.errCode));
        ApkUpdater.handlePayResult(params);
        // Gives msg a default before the branches; only some branches replace it.
        msg.set("");
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // Cancel also posts an event tagged "wx"; any exception from posting is swallowed so
            // result handling goes on.
            if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                mode.set("Cancel");
                msg.set(getString(2131624055));
                try {
                    EventDispatcher.getInstance()
                            .post(new TextHolder("wx"));
                } catch (Throwable e) {
                }
            } else if (resp.errCode == BaseResp.ErrCode.ERR_COMM) {
                mode.set("ErrCom");
                msg.set(getString(2131624058));
            } else if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                if (resp instanceof PayResp) {
                    PayResp pay = (PayResp) resp;
                    String prepayId = pay.prepayId;
                    if (!TextUtils.isEmpty(prepayId)) {
                        mode.set(prepayId);
                        if (CommonUtils3.isNetworkConnected(this)) {
                            // The activity is passed to DelayedTask2, and queried=true keeps the
                            // failure block below from finishing it.
                            AppUtils.startPayQuery(this, false, prepayId, new DelayedTask2(0, this));
                            queried = true;
                        } else {
                            msg.set(getString(2131624060));
                        }
                    } else {
                        mode.set("NPreID");
                        msg.set(getString(2131624061));
                    }
                } else {
                    mode.set("NPResp");
                    msg.set(getString(2131624062));
                }
            } else {
                mode.set("UnknownCode");
            }
        } else {
            mode.set("UnknownType");
        }
        // Every path but a started query fails and closes. For a cancel, mode is "Cancel", msg is
        // the cancel text, then the toast, broadcast and finish.
        if (!queried) {
            AppUtil.showErrorToast(params.get("msg"));
            int finishLogLevel = LogConfig.level;
            Intent argsIntent = new Intent("pay_finish_action");
            argsIntent.putExtra("pay_param", (String) null);
            LocalBroadcasts.getInstance(this).sendBroadcast(argsIntent);
            finish();
        }
        // Second call, now with the branch results in the map.
        ApkUpdater.handlePayResult(params);
    }

    /**
     * Null until onCreate assigns it.
     */
    public IWXAPI wxApi;
}
