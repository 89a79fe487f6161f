package com.alipay.sdk.app;

/**
 * Stand-in for the Alipay SDK's sign-in call. Nobody is signed in here, so a(task) has no waiting
 * state to close.
 */
public final class AuthTask {
    /** Dismisses the task's loading state: there is none here. */
    public static void a(AuthTask task) {
    }
}
