package com.privetra.core;

import com.privetra.account.Sp;

/**
 * A response body streamed from the connection (Http1Codec.newCall): the response's headers and
 * the buffered source of its bytes.
 */
public final class Response {
    public final Sp headers;
    public final SourceBuffer source;

    public Response(Sp headers, SourceBuffer source) {
        this.headers = headers;
        this.source = source;
    }

    /** The Content-Type header, null when absent. */
    public String contentType() {
        return headers.findValue("Content-Type");
    }

    /** The Content-Length header, -1 when unknown. */
    public long contentLength() {
        return HeaderUtils.contentLength(headers);
    }

    public SourceBuffer source() {
        return source;
    }
}
