package com.privetra.core;

import java.util.concurrent.Callable;

/**
 * The exchange of a sign-in code for an access token; kind 1 is WeChat's OAuth code (GET
 * sns/oauth2/access_token with the app id, the reply is the token JSON with access_token, openid
 * and unionid). Runs on the calling thread through the request layer.
 */
public final class TokenRequest implements Callable<String> {
    public final String code;
    public final int kind;

    public TokenRequest(String code, int kind) {
        this.code = code;
        this.kind = kind;
    }

    public String url() {
        switch (kind) {
            case 1:
                return "https://api.weixin.qq.com/sns/oauth2/access_token?appid=" + AppUtils.getEncodedConfig()
                        + "&code=" + code + "&grant_type=authorization_code";
            default:
                throw new IllegalStateException("Unknown token request kind " + kind);
        }
    }

    @Override
    public String call() throws Exception {
        return HttpUtils.get(url());
    }
}
