/*
 * Receives a string and stores it on the user as unionID. Unless the click filter blocks it, it
 * then either sends the user to the server or saves the user locally and reports it at once. The
 * stored position and listener go along with the result in both branches.
 */
package com.privetra.core;

import android.content.Context;

import androidx.constraintlayout.solver.widgets.Rectangle;

import com.privetra.account.Sp;
import com.privetra.account.entity.UserEntity;

import org.greenrobot.eventbus.NoSubscriberEvent;

public final class LoginCallback2 implements ErrorConsumer {
    public final LoginHandler owner;
    public final UserEntity userEntity;
    public final int position;
    public final UserResultListener callback;


    @Override
    public void accept(Object string) {
        String str = (String) string;
        LoginHandler handler = owner;
        int mode = LoginConstants.mode;
        System.currentTimeMillis();
        int level = Constants2.level;
        UserEntity user = userEntity;
        user.unionID = str;
        // When the filter reports this id as filtered, only the unionID assignment above takes
        // effect and no result is reported.
        if (!ClickFilter.instance.isFiltered(2131296506)) {
            boolean connected = NetworkUtils.isNetworkConnected(handler.context);
            int pos = position;
            UserResultListener listener = callback;
            if (connected) {
                // On the online path, the server form of the user is sent to the put-users URL
                // with the value 100, and a loading-dialog callback wraps onDone.
                ServerUserCallback onDone = new ServerUserCallback(handler, user, listener, pos);
                ((ApkUpdater) AppUtils.host).getClass();
                NoSubscriberEvent api = ServerApi.endpoints;
                Context context8 = AppContextHolder.context;
                String loginUrl = api.getUserPutsUrl();
                UserEntity u2 = user.forServerUser();
                ((Rectangle) api.payload).getClass();
                ErrorLogger.send(context8, loginUrl, 100, u2, Rectangle.callbackWithLoading(context8, true, onDone));
            } else {
                // Offline: keep the user locally and report right away
                Sp.setQqPrivate(AppUtils.getAppContext(), GsonHolder.gson.toJson(user));
                listener.onUserResult(pos, user);
            }
        }
    }

    public LoginCallback2(LoginHandler owner, long startTime, UserEntity userEntity, int position, UserResultListener callback) {
        this.owner = owner;
        this.userEntity = userEntity;
        this.position = position;
        this.callback = callback;
    }
}
