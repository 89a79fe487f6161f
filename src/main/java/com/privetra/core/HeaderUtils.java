package com.privetra.core;

import com.privetra.account.Sp;

/**
 * Header helpers of the HTTP/1 codec.
 */
public final class HeaderUtils {
    private HeaderUtils() {
    }

    /** The Content-Length header as a number; -1 when it is absent or not a number. */
    public static long contentLength(Sp headers) {
        String value = headers == null ? null : headers.findValue("Content-Length");
        if (value == null) {
            return -1L;
        }
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return -1L;
        }
    }
}
