package com.privetra.core;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * A response's body, read fully: its media type and bytes.
 */
public final class ResponseBody {
    public final MimeType contentType;
    public final byte[] bytes;

    public ResponseBody(MimeType contentType, byte[] bytes) {
        this.contentType = contentType;
        this.bytes = bytes;
    }

    public long contentLength() {
        return bytes.length;
    }

    /** The body as text in its charset, UTF-8 when none is given. */
    public String string() {
        Charset charset = contentType != null ? contentType.charset(StandardCharsets.UTF_8) : StandardCharsets.UTF_8;
        return new String(bytes, charset);
    }
}
