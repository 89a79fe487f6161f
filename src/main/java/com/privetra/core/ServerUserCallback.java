package com.privetra.core;

import com.google.gson.reflect.TypeToken;
import com.privetra.account.Sp;
import com.privetra.account.entity.UserEntity;
import com.privetra.net.result.Result;

/**
 * Reply of "user/puts" (a QQ user saved to the app's server): the server's user (a Result of a
 * UserEntity) is copied into the signed-in user, which is stored under "qq_private" and handed
 * to the listener with its position. A reply without a user, or a failed request, closes the
 * loading screen and shows the login failure.
 */
public final class ServerUserCallback implements ResultCallback2 {
    public final LoginHandler handler;
    public final UserEntity user;
    public final UserResultListener listener;
    public final int position;

    public ServerUserCallback(LoginHandler handler, UserEntity user, UserResultListener listener, int position) {
        this.handler = handler;
        this.user = user;
        this.listener = listener;
        this.position = position;
    }

    @Override
    public void onSuccess(String json) {
        Result<UserEntity> result = GsonHolder.gson.fromJson(json, new TypeToken<Result<UserEntity>>() {
        }.getType());
        UserEntity server = result == null ? null : result.getData();
        if (result != null && result.getCode() != 0) {
            CurrentAppHelper.handleResultCode(result.getCode());
        }
        if (server == null) {
            onError(new Throwable(json));
            return;
        }
        user.copyServerField(server);
        Sp.setQqPrivate(AppUtils.getAppContext(), GsonHolder.gson.toJson(user));
        listener.onUserResult(position, user);
    }

    @Override
    public void onError(Throwable error) {
        LoadingHelper.INSTANCE.dismiss();
        AppUtil.showDefaultToast(handler.context, handler.context.getString(R.string.userLoginFailure) + error);
    }
}
