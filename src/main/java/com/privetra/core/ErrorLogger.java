package com.privetra.core;

import android.content.Context;

import java.io.IOException;

/**
 * The request calls under the names the pay and account code use (post, request and send are
 * NetClient.request), the synchronous GET of a parsed reply, and the log of a failed request.
 */
public final class ErrorLogger {
    public static ByteSource defaultSource;

    public static void post(Context context, String url, int code, Object body, CallbackHolder holder) {
        NetClient.request(context, url, code, body, holder);
    }

    public static void request(Context context, String url, int code, Object body, CallbackHolder holder) {
        NetClient.request(context, url, code, body, holder);
    }

    public static void send(Context context, String url, int code, Object body, CallbackHolder holder) {
        NetClient.request(context, url, code, body, holder);
    }

    /**
     * GETs url on the calling thread (not the main one) and parses the reply as type; a String
     * type gets the text itself. A failure gives null.
     */
    public static Object get(String url, Class<?> type) {
        long start = System.currentTimeMillis();
        try {
            String reply = NetClient.execute(url, null);
            return type == String.class ? reply : GsonHolder.gson.fromJson(reply, type);
        } catch (IOException | RuntimeException e) {
            log(null, 0, url, e, start);
            return null;
        }
    }

    /** Writes a failed request (code, body, error, time taken) to the trace log. */
    public static void log(Context context, int code, Object body, Throwable error, long startTime) {
        LoggerHolder.LOGGER.writeLine("reqerr:" + code + "," + (System.currentTimeMillis() - startTime) + "ms,"
                + (body == null ? "" : GsonHolder.gson.toJson(body)) + "," + error);
    }
}
