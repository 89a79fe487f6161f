package com.privetra.core;

import android.content.Context;

import com.privetra.account.entity.UserEntity;

/**
 * End of a QQ sign-in: takes the user's union id, keeps and stores the user, and tells the
 * LoginResultCallback; an error shows the sign-in failure.
 */
public final class QqLoginCallback implements ResultEmitter {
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
        entity.unionID = (String) value;
        provider.user = entity;
        provider.saveUser(entity);
        if (result != null) {
            result.onLoggedIn();
        }
    }

    @Override
    public void onError(Throwable error) {
        AppUtil.showDefaultToast(context, context.getString(R.string.userLoginFailure) + error);
    }
}
