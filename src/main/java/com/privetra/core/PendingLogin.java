package com.privetra.core;

import com.privetra.account.entity.UserEntity;

/**
 * A sign-in in progress: the LoginCallback to complete once it succeeds and the user it signed in
 * (the WeChat sign-in session is one).
 */
public class PendingLogin {
    public LoginCallback callback;
    public UserEntity user;
}
