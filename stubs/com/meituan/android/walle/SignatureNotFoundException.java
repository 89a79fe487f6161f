package com.meituan.android.walle;

/** Stand-in for Walle's exception: the APK has no signing block where the channel is read. */
public class SignatureNotFoundException extends Exception {
    public SignatureNotFoundException(String message) {
        super(message);
    }

    public SignatureNotFoundException(String message, Throwable cause) {
        super(message, cause);
    }
}
