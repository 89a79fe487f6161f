package com.privetra.core;

import java.io.IOException;

/**
 * A plain GET on the calling thread (a worker of an Rx chain) through the request layer
 * (NetClient.execute); the reply text is returned and any failure is thrown, so the chain ends
 * in its error path.
 */
public final class HttpUtils {
    private HttpUtils() {
    }

    public static String get(String url) throws IOException {
        return NetClient.execute(url, null);
    }
}
