/*
 * Saves a logged-in user and reports the result through two linked instances. The instance that
 * gets the result is built with the second constructor and points to an outer instance, whose own
 * outer is the LoginCallback. On success it stores the user in the outer holder, then calls
 * onLogin; on failure it dismisses the loading indicator and shows a toast.
 */
package com.privetra.core;

import android.content.Context;

import com.privetra.account.entity.UserEntity;

/**
 * The outer instance holds the {@link LoginCallback}; the inner instance holds the outer one
 * and receives the result.
 */
public final class UserSaveCallback implements ResultCallback2 {
    public final Context context;
    public final UserHolder holder;
    /**
     * onSuccess and onError both cast this to UserSaveCallback, so they throw ClassCastException
     * on an instance from the first constructor.
     */
    public final Object outer;


    public UserSaveCallback(Context context, LoginCallback outer, UserHolder holder) {
        this.holder = holder;
        this.outer = outer;
        this.context = context;
    }

    public UserSaveCallback(UserHolder holder, Context context, UserSaveCallback outer) {
        this.holder = holder;
        this.context = context;
        this.outer = outer;
    }

    @Override
    public void onSuccess(String t) {
        UserEntity user = new UserEntity();
        user.setSource(6);
        // If saving fails, no success toast is shown and onLogin is not called.
        if (holder.saveUser(user, t)) {
            final UserSaveCallback outer = (UserSaveCallback) this.outer;
            if (outer != null) {
                AppUtils.showLoginSucceeded();
                LoginCallback callback = (LoginCallback) outer.outer;
                if (null != callback) {
                    // The user is set on the outer holder before onLogin, so the callback can read
                    // it there.
                    outer.holder.user = user;
                    callback.onLogin();
                }
            }

        } else {
            LoadingHelper.INSTANCE.dismiss();
            AppUtil.showToast("未能存储");
        }
    }

    @Override
    public void onError(Throwable errorMsg) {
        LoadingHelper.INSTANCE.dismiss();
        // Reads the outer instance's context with no null check, unlike onSuccess, so outer must
        // be non-null here.
        Context context = ((UserSaveCallback) this.outer).context;
        AppUtil.showDefaultToast(context, context.getString(R.string.userLoginFailure)+errorMsg);
    }
}
