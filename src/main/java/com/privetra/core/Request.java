package com.privetra.core;

import com.privetra.account.Sp;

import okhttp3.HttpUrl;
import okhttp3.Request$Builder;

/**
 * An HTTP request: URL, method, headers and an optional body (a MultipartRequestBody or
 * FileRequestBody, written by HttpCall).
 */
public class Request {
    public final HttpUrl url;
    public final String method;
    public final Sp headers;
    public final Object body;
    /** The request's cache directives, parsed from the headers once and kept. */
    public CacheControl cachePolicy;

    public Request(String url, String method, Sp headers, Object body) {
        this.url = new HttpUrl(url);
        this.method = method;
        this.headers = headers;
        this.body = body;
    }

    /** The last value of the named header (case-insensitive), null when absent. */
    public String header(String name) {
        return headers == null ? null : headers.findValue(name);
    }

    /** A builder that starts from this request's URL, method, headers and body. */
    public Request$Builder newBuilder() {
        Request$Builder builder = new Request$Builder(0);
        builder.url = url.url;
        builder.method = method;
        builder.body = body;
        builder.headers = headers.toPairList();
        return builder;
    }

    @Override
    public String toString() {
        return "Request{method=" + method + ", url=" + url + "}";
    }
}
