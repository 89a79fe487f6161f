package com.tencent.connect.auth;

/** Stand-in for the QQ SDK's token holder: nobody is signed in, so it holds nothing. */
public final class QQToken {
}
