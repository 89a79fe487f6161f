/*
 * Activity that receives WeChat SDK callbacks through WeChatApi, routes each response by type,
 * then finishes. An approved sign-in starts a login chain: a token request on the io scheduler,
 * three WeChatLoginFunction steps and a Callback step, then LoginFinisher, all sharing one
 * UserEntity. The chain is observed on SchedulerHolder's scheduler under a timeout and reports to
 * LoginCallback or LoginErrorHandler. A share response only toasts on error. A mini program reply
 * is parsed and passed to the ResultHandler registered under "wx_mini_" plus its type.
 */
package com.privetra.account.wxapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.privetra.account.entity.SourceType;
import com.privetra.account.entity.UserEntity;
import com.privetra.core.AppUtil;
import com.privetra.core.AppUtils;
import com.privetra.core.Callback;
import com.privetra.core.Chain;
import com.privetra.core.ClickGuard;
import com.privetra.core.JsonParams;
import com.privetra.core.LogConfig;
import com.privetra.core.LoginCallback;
import com.privetra.core.LoginErrorHandler;
import com.privetra.core.LoginFinisher;
import com.privetra.core.LoginSession;
import com.privetra.core.LoginSessionHolder;
import com.privetra.core.Payload;
import com.privetra.core.RegistryHolder;
import com.privetra.core.RequestSingle;
import com.privetra.core.ResultHandler;
import com.privetra.core.SchedulerHolder;
import com.privetra.core.Scheduler;
import com.privetra.core.ThreadSchedulers;
import com.privetra.core.TokenRequest;
import com.privetra.core.ViewRegistry;
import com.privetra.core.WeChatApi;
import com.privetra.core.WeChatLoginFunction;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import io.reactivex.internal.observers.LambdaObserver;
import io.reactivex.internal.operators.observable.ObservableChainStep;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.NoSubscriberEvent;
import org.json.JSONException;

@SuppressWarnings({"unused"})
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hands the launching intent to the SDK, which calls back onReq or onResp on this
        // activity.
        WeChatApi.getApi().handleIntent(getIntent(), this);
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so later getIntent calls return it, not the launching one.
        setIntent(intent);
        boolean handle = WeChatApi.getApi().handleIntent(intent, this);
        finish();
        if (!handle) {
            finish();
        }
    }

    @Override
    public final void onReq(BaseReq req) {
        Bundle bundle = new Bundle();
        req.toBundle(bundle);
        bundle.toString();
        int logLevel = LogConfig.level;
        final int type = req.getType();
    }

    @Override
    public final void onResp(BaseResp resp) {
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.toString();
        int logLevel = LogConfig.level;
        // Sign-in result: only ERR_OK goes on; a denied or cancelled sign-in just finishes.
        if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                // The cast holds because COMMAND_SENDAUTH responses are SendAuth.Resp; this code
                // goes into TokenRequest below.
                String wxCode = ((SendAuth.Resp) resp).code;
                final LoginSession session = LoginSessionHolder.instance;
                // With no failure handler in the session, no login is attempted, so the flow that
                // opened sign-in must set one first.
                if (session.failureHandler != null) {
                    Context context = AppUtils.getAppContext();
                    if (!AppUtils.checkNetwork(context)) {
                        session.failureHandler.onFailure();
                    } else if (session.isBusy()) {
                        AppUtil.showDefaultToast(context, context.getString(2131623990));
                    } else {
                        // Shared by the success and error callbacks below.
                        NoSubscriberEvent listener = new NoSubscriberEvent(session, context, 10);
                        // skip when the login click is repeated
                        if (!ClickGuard.instance.isRepeated(2131296638)) {
                            // The same instance goes to every chain step and to both callbacks, so
                            // they all work on one user.
                            UserEntity user = new UserEntity().setSource(SourceType.WX);
                            // Captured before the chain is built and handed to the error handler.
                            long requestTime = System.currentTimeMillis();
                            TokenRequest tokenArgs = new TokenRequest(wxCode, 1);
                            // Subscribing on the io scheduler keeps the network request off the
                            // main thread.
                            ObservableChainStep apiRequest = new RequestSingle(tokenArgs).subscribeOn(ThreadSchedulers.io);
                            // Each step wraps the previous one, so they run in build order:
                            // WeChatLoginFunction with 0, 1, then 2, then Callback, then
                            // LoginFinisher.
                            ObservableChainStep wxTokenRequest = new ObservableChainStep(apiRequest, new WeChatLoginFunction(0, user), 1);
                            ObservableChainStep wxTokenSaver = new ObservableChainStep(wxTokenRequest, new WeChatLoginFunction(1, user), 1);
                            ObservableChainStep wxInitializer = new ObservableChainStep(wxTokenSaver, new WeChatLoginFunction(2, user), 1);
                            ObservableChainStep wxCallback = new ObservableChainStep(wxInitializer, new Callback(0), 1);
                            Chain wxFinisher = new ObservableChainStep(wxCallback, new LoginFinisher(session, context, user, 1), 1);
                            Scheduler scheduler = SchedulerHolder.scheduler;
                            // Fails fast before anything is subscribed if no scheduler was
                            // installed.
                            if (scheduler == null) {
                                throw new NullPointerException("scheduler == null");
                            }
                            // Results from here on arrive on this scheduler, not on the io thread.
                            Chain main = wxFinisher.observeOn(scheduler);
                            Chain timeoutProtect = main.timeout(TimeUnit.SECONDS);
                            LoginCallback tokenCallback = new LoginCallback(3, listener, user);
                            LoginErrorHandler errorHandler = new LoginErrorHandler(listener, user, requestTime);
                            // Subscribing starts the whole chain; nothing runs before this call.
                            // Success goes to tokenCallback, errors to errorHandler.
                            timeoutProtect.subscribe(new LambdaObserver<>(tokenCallback, errorHandler, Payload.emptyAction, Payload.onSubscribe));
                        }
                    }
                }
            }
        } else if (resp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
            // Share results: any non-zero code, a user cancel included, shows the error toast.
            if (resp.errCode != 0) {
                AppUtil.showResourceToast(2131624115);
            }
        } else if (resp.getType() == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM) {
            // extMsg holds the mini program's JSON reply; if it fails to parse, the catch below
            // runs and no handler is called.
            String extMsg = ((WXLaunchMiniProgram.Resp) resp).extMsg;
            try {
                JsonParams params = new JsonParams(extMsg);
                String type = params.getString("type");
                String errMsg = params.getString("errMsg");
                // SDK result fields join the parsed reply, so the handler gets one merged object.
                params.put("openId", resp.openId);
                params.put("errCode", resp.errCode);
                params.put("errStr", resp.errStr);
                // For example, an errMsg ending in ":cancel" adds canceled=true.
                if (errMsg != null && errMsg.contains("cancel")) {
                    params.put("canceled", true);
                }
                params.toString();
                ViewRegistry registry = RegistryHolder.instance;
                // Handlers are keyed by type, e.g. type "pay" looks up "wx_mini_pay"; a null type
                // gives "wx_mini_null".
                String token = "wx_mini_" + type;
                if (!TextUtils.isEmpty(token)) {
                    // remove rather than get makes each registered handler fire at most once; a
                    // missing key is ignored.
                    ResultHandler orElse = (ResultHandler) registry.entries.remove(token);
                    if (orElse != null) {
                        orElse.handle(params);
                    }
                }
            } catch (JSONException e) {
                e.toString();
                int errorLogLevel = LogConfig.level;
            }
        }
        // Every branch, unknown types included, ends by closing this activity.
        finish();
    }
}
