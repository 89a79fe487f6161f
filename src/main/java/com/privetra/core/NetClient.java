package com.privetra.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonParseException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.Protocol;
import okhttp3.Request$Builder;

/**
 * The request layer. A request runs on a worker thread: a body is sent as JSON with POST, no
 * body means GET. The reply text goes to the holder's callback on the main thread; a failure
 * goes through ErrorReporter (callback.onError, loading closed, logged).
 * The app's host is hidden, so the part of a URL before "/app/" is replaced by the base URL
 * setting (ConfigHolder.instance.getBaseUrl(), the API root that host + "/app/" stands for), and
 * WeChat's API host by its own (getWeChatUrl()).
 * Each request goes out through RequestSignInterceptor, whose Transport is the HttpURLConnection call.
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
            try {
                holder.callback.onSuccess(reply);
            } catch (JsonParseException e) {
                // A reply that is not JSON (an error page) is the callback's failure.
                holder.callback.onError(e);
            }
        }
    }

    /** The URL to call: the API path under the base URL setting, or WeChat's under its setting. */
    public static String resolve(String url) throws IOException {
        String weChat = "https://api.weixin.qq.com/";
        String weChatBase = url.startsWith(weChat) ? ConfigHolder.instance.getWeChatUrl() : "";
        if (!weChatBase.isEmpty()) {
            return weChatBase + url.substring(weChat.length());
        }
        int index = url.indexOf("/app/");
        String base = ConfigHolder.instance.getBaseUrl();
        if (index < 0 || base.isEmpty()) {
            // Only the app's own API and WeChat's, under their settings, are reached from this build.
            throw new IOException("No server for " + url);
        }
        return base + url.substring(index + "/app/".length());
    }

    /**
     * Sends the request, signed by RequestSignInterceptor (a body goes as a JSON POST, none as a
     * GET), and returns the reply text; a status of 400 or more is an error.
     */
    public static String execute(String url, Object body) throws IOException {
        // A body that is no JSON object (the TRUE of a POST without fields) goes as {}, which the
        // interceptor fills with the common parameters.
        String json = body == null ? null : GsonHolder.gson.toJson(body);
        Payload payload = json == null ? null
                : Payload.create(RequestSignInterceptor.JSON_MEDIA_TYPE, json.startsWith("{") ? json : "{}");
        final Request request = new Request$Builder(0).url(resolve(url)).method(body == null ? "GET" : "POST", payload).build();
        HttpResponse response = new RequestSignInterceptor().intercept(new Transport() {
            @Override
            public Request request() {
                return request;
            }

            @Override
            public HttpResponse execute(Request signed) throws IOException {
                return send(signed);
            }
        });
        if (response.code >= 400) {
            throw new IOException("HTTP " + response.code + " " + url);
        }
        return new String(response.body.bytes, "UTF-8");
    }

    /** The HttpURLConnection call of one request: its headers and body out, status and reply text in. */
    public static HttpResponse send(Request request) throws IOException {
        // Spaces and non-ASCII in the query (a device model, a cancel reason) go percent-encoded,
        // as okhttp's HttpUrl sends them.
        HttpURLConnection connection = (HttpURLConnection) new URL(
                okhttp3.HttpUrl.canonicalize(request.url.url, " \"'<>", true, false, false, true)).openConnection();
        try {
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            connection.setRequestProperty("Accept", "application/json");
            for (int i = 0; i < request.headers.size(); i++) {
                connection.setRequestProperty(request.headers.getKey(i), request.headers.getValue(i));
            }
            connection.setRequestMethod(request.method);
            if (request.body instanceof Payload) {
                Payload payload = (Payload) request.body;
                ByteSink sink = new ByteSink();
                payload.writeTo(sink);
                connection.setDoOutput(true);
                if (payload.getSource() != null) {
                    connection.setRequestProperty("Content-Type", payload.getSource().toString());
                }
                OutputStream out = connection.getOutputStream();
                sink.writeTo(out);
                out.close();
            }
            ResponseBuilder builder = new ResponseBuilder();
            builder.request = request;
            builder.protocol = Protocol.HTTP_1_1;
            builder.code = connection.getResponseCode();
            builder.message = connection.getResponseMessage();
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            if (builder.code < 400) {
                InputStream in = connection.getInputStream();
                byte[] chunk = new byte[8192];
                int n;
                while ((n = in.read(chunk)) != -1) {
                    buffer.write(chunk, 0, n);
                }
                in.close();
            }
            builder.body = new ResponseBody(null, buffer.toByteArray());
            return builder.build();
        } finally {
            connection.disconnect();
        }
    }
}
