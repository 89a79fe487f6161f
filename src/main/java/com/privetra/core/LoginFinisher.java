package com.privetra.core;

import android.content.Context;

import com.privetra.account.entity.UserEntity;

/**
 * The last step of a sign-in chain, by kind; kind 1 (WeChat) takes the app server's reply to the
 * user it was sent ("user/puts", a Result of a UserEntity), copies the server's fields into user
 * and stores it as the WeChat account (WeChatProvider), and gives true only when the reply held a
 * user. The session is the one whose LoginCallback is completed afterwards.
 */
public final class LoginFinisher implements Mapper {
    public final LoginSession session;
    public final Context context;
    public final UserEntity user;
    public final int kind;

    public LoginFinisher(LoginSession session, Context context, UserEntity user, int kind) {
        this.session = session;
        this.context = context;
        this.user = user;
        this.kind = kind;
    }

    @Override
    public Object apply(Object reply) {
        switch (kind) {
            case 1:
                return WeChatProviderHolder.provider.updateFromJson(user, (String) reply);
            default:
                throw new IllegalStateException("Unknown login finisher kind " + kind);
        }
    }
}
