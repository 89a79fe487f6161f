/*
 * Bundles many small callbacks into one class: type picks which branch runs, and arg and arg1
 * carry the objects that branch casts and uses. The interface methods cover login results, the
 * payment flow (coupon lookup, payment outcome, the Alipay call), the upgrade download, the QQ
 * union ID lookup, logging of input feedback and the snow scene. Each branch casts arg and arg1 to
 * the types it expects, so an instance must be built with the type that matches the interface it
 * is handed to, or a ClassCastException follows. onLoggedIn is where the login paths meet: accept
 * types 0 and 3, onLogin and complete all end there.
 */
package com.privetra.core;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import androidx.constraintlayout.solver.widgets.Rectangle;

import com.alipay.sdk.app.PayTask;
import com.privetra.account.entity.UserEntity;
import com.privetra.info.InfoSp;
import com.privetra.money.pay.CouponQueryHandler;
import com.privetra.money.pay.PayActivity;
import com.privetra.money.pay.PayDialogs;
import com.privetra.money.pay.VipManager;
import com.privetra.qinput.app.InputService;
import com.privetra.upgrade.BottomDialogActivity;
import com.privetra.upgrade.Sp;
import com.privetra.upgrade.Version;
import com.tencent.connect.UnionInfo;
import com.privetra.w.physics.PhysicsLayout;
import com.privetra.w.snowphysic.SnowFlakesLayout;
import com.tencent.tauth.Tencent;

import java.util.HashMap;

import org.greenrobot.eventbus.NoSubscriberEvent;

/**
 * Shared callback whose behaviour is selected by {@code type}.
 */
public final class LoginCallback implements ErrorConsumer, MessageCallback, WorkTask, EmitterSource, FileListener, SettingsToggle, ProgressAction, CallbackMarker, LoginFailureHandler {
    /**
     * Selects the branch in deliver, onResult and accept; the other methods ignore it.
     */
    public final int type;
    /**
     * arg and arg1 are the branch's two inputs, each cast to whatever that branch needs.
     */
    public final Object arg;
    public final Object arg1;

    public LoginCallback(int type, Object arg, Object arg1) {
        this.type = type;
        this.arg = arg;
        this.arg1 = arg1;
    }

    @Override
    public void deliver(String info) {
        switch (type) {
            // Stores info as the user's sourceID, then saves the user and passes info on to arg1;
            // when nobody is logged in, it first creates a placeholder user with source 4 and an
            // empty union ID, avatar and nickname.
            case 1: {
                UserManager user1 = (UserManager) arg;
                MessageCallback callback = (MessageCallback) arg1;
                if (user1.user == null) {
                    UserEntity entity = new UserEntity();
                    entity.source = 4;
                    entity.unionID = "";
                    entity.avatar = "";
                    entity.nickName = "";
                    user1.user = entity;
                }
                user1.user.sourceID = info;
                user1.saveUser(user1.user);
                callback.deliver(info);
                break;
            }
            // info is looked up as a coupon: the request goes to the API base URL plus
            // /coupon/query/ plus info, and a CouponQueryHandler reports the result back to the
            // PayActivity through an ActivityCallback.
            case 7: {
                PayActivity activity = (PayActivity) arg;
                View v = (View) arg1;
                Context context = v.getContext();
                ActivityCallback activityCallback = new ActivityCallback(activity, 5);
                NoSubscriberEvent event = ApiHolder.client;
                CouponQueryHandler handler = new CouponQueryHandler(context, info, activityCallback);
                String url = event.getApiBaseUrl() + "/coupon/query/" + info;
                CachedRequest.send(context, url, 300, info, Rectangle.callbackWithLoading(context, false, handler));
                break;
            }
            // Any other type passes info to PayDialogs.onPayFailed, with arg as the TextHolder and
            // arg1 as the Activity.
            default: {
                PayDialogs.onPayFailed((TextHolder)arg, (Activity)arg1, info);
                break;
            }
        }
    }

    @Override
    public void onResult(boolean res) {
        switch (type) {
            // arg runs on true and arg1 runs on false, so exactly one of them runs.
            case 9: {
                Runnable run1 = (Runnable) arg;
                Runnable run2 = (Runnable) arg1;
                if (res) {
                    run1.run();
                } else {
                    run2.run();
                }
                break;
            }
            // On true, shows the contract pay layout and marks a contract payment as pending; on
            // false, runs arg1.
            case 10: {
                PayActivity activity = (PayActivity) arg;
                Runnable run2 = (Runnable)arg1;
                if (res) {
                    activity.findViewById(R.id.contractPayLayout).setVisibility(View.VISIBLE);
                    activity.contractPayPending.set(true);
                } else {
                    run2.run();
                }
                break;
            }
            // Logs the content string arg1, with res stored as text under the key reduce (true
            // gives "true"), using the application context of the InputService in arg.
            default: {
                InputService inputService = (InputService) arg;
                String content = (String)arg1;
                HashMap map = new HashMap();
                map.put("content", content);
                map.put("reduce", String.valueOf(res));
                InfoConfig config = InfoRegistry.current;
                Context applicationContext = inputService.getApplicationContext();
                ApiHolder.client.sendLog(applicationContext, map, new InfoSp(config));
                break;
            }
        }
    }

    @Override
    public void accept(Object o) {
        switch (type) {
            case 0: {
                Holder api = (Holder) arg;
                UserEntity entity = (UserEntity) arg1;
                // o must be a non-null Boolean, because unboxing null throws NullPointerException.
                if ((boolean)o) {
                    if (api != null && entity != null) {
                        AppUtils.showLoginSucceeded();
                        // The login callback and the user manager come from the Holder's callback
                        // and target fields, and the user is stored before onLoggedIn runs.
                        LoginCallback login = (LoginCallback) api.callback;
                        if (login != null) {
                            ((UserManager) api.target).user = entity;
                            login.onLoggedIn();
                        }
                    }
                } else {
                    // A false result shows the login prompt.
                    LoginPrompt.INSTANCE.show();
                }
                break;
            }
            case 3: {
                NoSubscriberEvent event = (NoSubscriberEvent) arg;
                UserEntity entity = (UserEntity) arg1;
                // Works like type 0, except that the user goes to the PendingLogin in event.extra
                // and a false result does nothing.
                if ((boolean)o) {
                    if (event != null && entity != null) {
                        AppUtils.showLoginSucceeded();
                        PendingLogin pending = (PendingLogin) event.extra;
                        LoginCallback login = pending.callback;
                        if (login != null) {
                            pending.user = entity;
                            login.onLoggedIn();
                        }
                    }
                }
                break;
            }
            case 8: {
                // A product row was chosen (o): the line under the rows names it and what it costs
                // after the coupon.
                com.privetra.money.pay.entity.accountless.ColorsProduct product =
                        (com.privetra.money.pay.entity.accountless.ColorsProduct) o;
                ((android.widget.TextView) arg1).setText(String.format("已选 %s，实付 %s 元",
                        Base64Decoder.productTypeName(product.getType()), CommonUtils2.formatAmount(product.getShowPrice())));
                break;
            }
            default: {
                Activity activity = (Activity) arg;
                ResultEmitter observer = (ResultEmitter) arg1;
                Throwable throwable = (Throwable) o;
                // The error goes to the arg1 observer at once, while a DispatchRunnable of type 6
                // runs with the activity and the error on the main thread 800 ms later.
                new Handler(Looper.getMainLooper()).postDelayed(new DispatchRunnable(6, activity, throwable), 800L);
                observer.onError(throwable);
            }
                break;
        }
    }

    @Override
    public void start(ProgressDialogHelper progressDialogHelper) {
        BottomDialogActivity activity = (BottomDialogActivity) arg;
        Version version = (Version) arg1;
        // Records the check time before starting the download of version.urls to upgrade.apk,
        // which is passed a CallbackDispatcher of type 14 bound to the dialog helper.
        Sp.saveCheckTime();
        activity.installer.download(activity, version.urls, "upgrade.apk", 0, new CallbackDispatcher(14, progressDialogHelper));
    }

    @Override
    public void subscribe(ResultEmitter observer) {
        QqLoginHelper login = (QqLoginHelper) arg;
        Context context = (Context)arg1;
        QqLoginProvider qqProvider = login.provider;
        Tencent tencent = qqProvider.tencent;
        // Without a Tencent instance or a valid session, the observer receives an empty string at
        // once instead of a union ID.
        boolean isValid = tencent != null && tencent.isSessionValid();
        if (isValid) {
            UnionIdListener listener = new UnionIdListener(observer);
            UnionInfo info = new UnionInfo(context, qqProvider.tencent.getQQToken());
            info.getUnionId(listener);
        } else {
            observer.onNext("");
        }
    }

    public void handle(Message message) {
        // Only messages with what equal to 1 trigger TimedAction.run(200); all other messages are
        // ignored.
        if (message.what == 1) {
            TimedAction.run(200);
        }
    }

    @Override
    public Object execute() {
        // arg1 is the order string passed to the PayTask in arg, and the payV2 result is returned
        // unchanged.
        String s = (String) arg1;
        return ((PayTask)arg).payV2(s, true);
    }

    public void onLoggedIn() {
        Runnable task = (Runnable) arg;
        MessageCallback callback = (MessageCallback) arg1;
        // arg runs first, then VipManager.fetchProducts is called with the app context and true,
        // reporting to arg1.
        task.run();
        VipManager.fetchProducts(AppContext.instance, true, callback, null);
    }

    /** A sign-in that could not go on (no network, or its request failed): asks to sign in again. */
    @Override
    public void onFailure() {
        LoginPrompt.INSTANCE.show();
    }

    /** The same as onLoggedIn, under the names the sign-in callbacks call. */
    public void onLogin() {
        onLoggedIn();
    }

    /**
     * Takes the same path as onLoggedIn.
     */
    public void complete() {
        onLoggedIn();
    }

    /** Type 15, the settings scene's snow (arg1): a flake whose fall ended goes into the pile (arg). */
    @Override
    public void onFlakeLanded(ResourceImageView flake) {
        SnowFlakesLayout.addFlake((PhysicsLayout) arg, (SnowFlakesLayout) arg1, flake);
    }

    /** The same as onResult, for the pay flow that holds this as a SettingsToggle. */
    @Override
    public void onToggled(boolean res) {
        onResult(res);
    }

}
