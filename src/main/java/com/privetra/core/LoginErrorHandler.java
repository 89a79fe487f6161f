package com.privetra.core;

import android.content.Context;

import com.privetra.account.entity.UserEntity;

import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.NoSubscriberEvent;

/**
 * The error end of the WeChat sign-in chain. listener is the login listener (kind 10: the session
 * in extra, the context in payload): the failure is logged with the time since requestTime, the
 * loading screen is closed and the session's failure handler is told.
 */
public final class LoginErrorHandler implements Consumer<Throwable> {
    public final NoSubscriberEvent listener;
    public final UserEntity user;
    public final long requestTime;

    public LoginErrorHandler(NoSubscriberEvent listener, UserEntity user, long requestTime) {
        this.listener = listener;
        this.user = user;
        this.requestTime = requestTime;
    }

    @Override
    public void accept(Throwable error) {
        LoginSession session = (LoginSession) listener.extra;
        Context context = (Context) listener.payload;
        ErrorLogger.log(context, 0, user, error, requestTime);
        LoadingHelper.INSTANCE.dismiss();
        if (session != null && session.failureHandler != null) {
            session.failureHandler.onFailure();
        }
    }
}
