package com.privetra.account;

import com.privetra.account.entity.UserEntity;

/** An account as the user session keeps it: every BaseUser, read for its signed-in user. */
public abstract class AccountStore {
    public abstract UserEntity getUser();

    public abstract boolean isLoggedIn();
}
