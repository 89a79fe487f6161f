package com.privetra.core;

import com.privetra.account.Sp;

/**
 * An HTTP request: URL, method, headers and an optional body (a MultipartRequestBody or
 * FileRequestBody, written by HttpCall).
 */
public class Request {
    public final String url;
    public final String method;
    public final Sp headers;
    public final Object body;
    /** The request's cache directives, parsed from the headers once and kept. */
    public CacheControl cachePolicy;

    public Request(String url, String method, Sp headers, Object body) {
        this.url = url;
        this.method = method;
        this.headers = headers;
        this.body = body;
    }

    @Override
    public String toString() {
        return "Request{method=" + method + ", url=" + url + "}";
    }
}
