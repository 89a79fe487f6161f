package com.privetra.core;

/**
 * The WeChat sign-in session: besides the pending LoginCallback and the signed-in user, the
 * failure handler of the sign-in (WeChatProvider.startLogin sets both to its LoginCallback;
 * WeChat's reply is dropped while there is none).
 * It is busy once it holds a valid signed-in user, so a second reply is refused.
 */
public class LoginSession extends PendingLogin {
    public LoginFailureHandler failureHandler;

    public boolean isBusy() {
        return user != null && user.valid();
    }
}
