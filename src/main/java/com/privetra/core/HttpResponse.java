/*
 * Holds one HTTP response: its request, protocol, status code, message, handshake, headers and
 * body, plus links to the network, cache and prior responses behind it. Every field except the
 * parsed cache directives is set once from a ResponseBuilder. newBuilder goes the other way, so a
 * changed copy can be built. The cache directives are filled in later, on first request.
 */
package com.privetra.core;

import com.privetra.account.Sp;

import okhttp3.Protocol;

public final class HttpResponse
{
    /**
     * Volatile so a value parsed on one thread is visible to others. Two threads racing on first
     * access may each parse, and the last write stays.
     */
    public volatile CacheControl cachedCacheControl;
    public final Request request;
    public final Protocol protocol;
    public final int code;
    public final String message;
    public final Handshake handshake;
    public final Sp headers;
    public final ResponseBody body;
    public final HttpResponse networkResponse;
    public final HttpResponse cacheResponse;
    public final HttpResponse priorResponse;

    public HttpResponse(ResponseBuilder builder)
    {
        request = builder.request;
        protocol = builder.protocol;
        code = builder.code;
        message = builder.message;
        handshake = builder.handshake;
        headers = builder.headers.asAccountStore();
        body = builder.body;
        networkResponse = builder.networkResponse;
        cacheResponse = builder.cacheResponse;
        priorResponse = builder.priorResponse;
    }

    // cache directives are parsed lazily from the headers on first access
    public final CacheControl cacheControl()
    {
        CacheControl localCacheControl = cachedCacheControl;
        if (localCacheControl == null)
        {
            localCacheControl = CacheControl.parse(headers);
            cachedCacheControl = localCacheControl;
        }
        return localCacheControl;
    }

    @Override
    public final String toString()
    {
        StringBuilder localStringBuilder = new StringBuilder().append("Response{protocol=").append(protocol).append(", code=").append(code).append(", message=").append(message).append(", url=").append(request.url).append("}");
        return localStringBuilder.toString();
    }

    /**
     * Passes findValue's result through unchanged, including null.
     */
    public final String header(String name)
    {
        Sp localHeaders = headers;
        String value = localHeaders.findValue(name);
        return value == null ? null : value;
    }

    /**
     * Gives this response to a new ResponseBuilder as its starting point.
     */
    public final ResponseBuilder newBuilder()
    {
        return new ResponseBuilder(this);
    }
}
