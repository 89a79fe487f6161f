package com.privetra.core;

import com.privetra.account.Sp;

/**
 * The request that a request builder produces and an HttpCall executes.
 */
public final class HttpRequest extends Request {
    public HttpRequest(String url, String method, Sp headers, Object body) {
        super(url, method, headers, body);
    }
}
