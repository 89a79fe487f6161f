package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.util.UUID;

/**
 * Stand-in for the WeChat OpenSDK's factory. WeChat counts as installed when the phone has its
 * package (com.tencent.mm). Then a request is handed to WeChat, played with a person who approves
 * a sign-in and pays nothing: WeChat answers by starting the app's wxapi activity (a sign-in code to
 * WXEntryActivity, an unpaid payment to WXPayEntryActivity), and handleIntent hands that reply to
 * the handler; a mini-program launch opens WeChat. Without WeChat nothing is sent.
 */
public final class WXAPIFactory {
    public static final String WECHAT = "com.tencent.mm";

    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new PhoneApi(context.getApplicationContext());
    }

    static final class PhoneApi implements IWXAPI {
        private final Context context;

        PhoneApi(Context context) {
            this.context = context;
        }

        @Override
        public boolean registerApp(String appId) {
            return isWXAppInstalled();
        }

        @Override
        public boolean isWXAppInstalled() {
            try {
                context.getPackageManager().getPackageInfo(WECHAT, 0);
                return true;
            } catch (PackageManager.NameNotFoundException e) {
                return false;
            }
        }

        @Override
        public boolean sendReq(BaseReq req) {
            if (!isWXAppInstalled()) {
                return false;
            }
            BaseResp resp;
            String entry;
            if (req instanceof SendAuth.Req) {
                SendAuth.Resp auth = new SendAuth.Resp();
                auth.code = UUID.randomUUID().toString().replace("-", "");
                resp = auth;
                entry = ".wxapi.WXEntryActivity";
            } else if (req instanceof PayReq) {
                // The person leaves WeChat's pay screen without paying.
                PayResp pay = new PayResp();
                pay.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
                pay.prepayId = ((PayReq) req).prepayId;
                resp = pay;
                entry = ".wxapi.WXPayEntryActivity";
            } else {
                // Any other request (a mini program) opens WeChat, where the person stays.
                Intent open = context.getPackageManager().getLaunchIntentForPackage(WECHAT);
                if (open != null) {
                    context.startActivity(open.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                }
                return open != null;
            }
            resp.transaction = req.transaction;
            Bundle reply = new Bundle();
            resp.toBundle(reply);
            String activity = entryActivity(entry);
            if (activity == null) {
                return false;
            }
            Intent answer = new Intent().setClassName(context.getPackageName(), activity)
                    .putExtras(reply).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // WeChat answers once the person has left its screen.
            new Handler(Looper.getMainLooper()).post(() -> context.startActivity(answer));
            return true;
        }

        /** The app's activity whose name ends with the entry's, as WeChat looks it up. */
        private String entryActivity(String entry) {
            try {
                PackageInfo info = context.getPackageManager()
                        .getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);
                for (ActivityInfo a : info.activities) {
                    if (a.name.endsWith(entry)) {
                        return a.name;
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                // not this phone's app
            }
            return null;
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            Bundle extras = intent == null ? null : intent.getExtras();
            if (extras == null || !extras.containsKey("wx_type")) {
                return false;
            }
            BaseResp resp;
            switch (extras.getInt("wx_type")) {
                case ConstantsAPI.COMMAND_SENDAUTH:
                    resp = new SendAuth.Resp();
                    break;
                case ConstantsAPI.COMMAND_PAY_BY_WX:
                    resp = new PayResp();
                    break;
                case ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM:
                    resp = new WXLaunchMiniProgram.Resp();
                    break;
                default:
                    return false;
            }
            resp.fromBundle(extras);
            handler.onResp(resp);
            return true;
        }
    }
}
