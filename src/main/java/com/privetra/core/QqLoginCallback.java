package com.privetra.core;

import android.content.Context;

import com.privetra.account.entity.UserEntity;

/**
 * End of a QQ sign-in: the user's union id goes to LoginCallback2, which puts the user to the
 * app's server and stores the server's user; that user comes back to onUserResult, and the
 * person is told (登录成功) and the LoginResultCallback too once the provider counts as signed in.
 * An error shows the sign-in failure.
 */
public final class QqLoginCallback implements ResultEmitter, UserResultListener {
    public final QqLoginProvider provider;
    public final LoginResultCallback result;
    public final Context context;
    /** The user that QqAuthListener built from the SDK's reply. */
    public UserEntity user;

    public QqLoginCallback(QqLoginProvider provider, LoginResultCallback result, Context context) {
        this.provider = provider;
        this.result = result;
        this.context = context;
    }

    @Override
    public void onNext(Object value) {
        UserEntity entity = user;
        if (entity == null) {
            onError(new Exception("qq login: no user"));
            return;
        }
        new LoginCallback2(new LoginHandler(context), System.currentTimeMillis(), entity, QqLoginProvider.loginType, this).accept(value);
    }

    @Override
    public void onUserResult(int position, UserEntity entity) {
        provider.user = entity;
        if (!provider.isLoggedIn()) {
            LoginPrompt.INSTANCE.show();
        } else if (result != null) {
            AppUtils.showLoginSucceeded();
            result.onLoggedIn();
        }
    }

    @Override
    public void onError(Throwable error) {
        AppUtil.showDefaultToast(context, context.getString(R.string.userLoginFailure) + error);
    }
}
