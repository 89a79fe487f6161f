package com.privetra.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The request layer. A request runs on a worker thread: a body is sent as JSON with POST, no
 * body means GET. The reply text goes to the holder's callback on the main thread; a failure
 * goes through ErrorReporter (callback.onError, loading closed, logged).
 * The app's host is hidden, so the part of a URL before "/app/" is replaced by the base URL
 * setting (ConfigHolder.instance.getBaseUrl(), the API root that host + "/app/" stands for).
 */
public final class NetClient {
    public static final ExecutorService executor = Executors.newCachedThreadPool();
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void request(final Context context, final String url, final int code, final Object body, final CallbackHolder holder) {
        final long start = System.currentTimeMillis();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    final String reply = execute(url, body);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            deliver(holder, reply);
                        }
                    });
                } catch (final Throwable t) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            new ErrorReporter(holder, context, code, url, body, start).accept(t);
                        }
                    });
                }
            }
        });
    }

    /** Hands a reply to the callback and closes the loading screen that a non-silent request opened. */
    public static void deliver(CallbackHolder holder, String reply) {
        if (holder == null) {
            return;
        }
        if (!holder.delivered) {
            new StartupTask(holder.context, 4).run();
        }
        if (holder.callback != null) {
            holder.callback.onSuccess(reply);
        }
    }

    /** The URL to call: the API path under the base URL setting. */
    public static String resolve(String url) throws IOException {
        int index = url.indexOf("/app/");
        String base = ConfigHolder.instance.getBaseUrl();
        if (index < 0 || base.isEmpty()) {
            // Only the app's own API (under the base URL setting) is reached from this build.
            throw new IOException("No server for " + url);
        }
        return base + url.substring(index + "/app/".length());
    }

    /** Sends the request and returns the reply text; a status of 400 or more is an error. */
    public static String execute(String url, Object body) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(resolve(url)).openConnection();
        try {
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            connection.setRequestProperty("Accept", "application/json");
            if (body != null) {
                byte[] bytes = GsonHolder.gson.toJson(body).getBytes("UTF-8");
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                OutputStream out = connection.getOutputStream();
                out.write(bytes);
                out.close();
            } else {
                connection.setRequestMethod("GET");
            }
            int status = connection.getResponseCode();
            if (status >= 400) {
                throw new IOException("HTTP " + status + " " + url);
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            byte[] chunk = new byte[8192];
            int n;
            while ((n = in.read(chunk)) != -1) {
                buffer.write(chunk, 0, n);
            }
            in.close();
            return buffer.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }
}
