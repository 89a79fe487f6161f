package com.privetra.core;

import com.privetra.upgrade.Sp;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;

import okhttp3.Protocol;

/**
 * One execution of a request over HttpURLConnection. A call runs once: callers set executed under
 * the call's lock.
 */
public final class HttpCall {
    public final HttpClient client;
    public final HttpRequest request;
    public boolean executed;
    /** When Http1Codec wrote the request line, -1 until then (a call writes it once). */
    public long sentRequestMillis = -1L;
    /** The connection allocation Http1Codec's request goes over; null for HttpURLConnection calls. */
    public ConnectionAllocator streamAllocation;

    /**
     * Whether the response has a body to read: never for HEAD; always for statuses outside 1xx,
     * 204 and 304; otherwise only with a Content-Length or chunked Transfer-Encoding.
     */
    public static boolean hasBody(HttpResponse response) {
        if (response.request != null && "HEAD".equals(response.request.method)) {
            return false;
        }
        int code = response.code;
        if ((code < 100 || code >= 200) && code != 204 && code != 304) {
            return true;
        }
        return HeaderUtils.contentLength(response.headers) != -1L
                || "chunked".equalsIgnoreCase(response.header("Transfer-Encoding"));
    }

    public HttpCall(HttpClient client, HttpRequest request) {
        this.client = client;
        this.request = request;
    }

    /**
     * Sends the request to its API path under the base URL setting (NetClient.resolve) and reads
     * the whole reply; any status is returned, not thrown.
     */
    public HttpResponse execute() throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(NetClient.resolve(request.url.url)).openConnection();
        try {
            conn.setRequestMethod(request.method);
            if (request.headers != null) {
                for (int i = 0, n = request.headers.size(); i < n; i++) {
                    conn.addRequestProperty(request.headers.getKey(i), request.headers.getValue(i));
                }
            }
            Object body = request.body;
            if (body instanceof MultipartRequestBody) {
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", ((MultipartRequestBody) body).contentType.toString());
                try (OutputStream out = conn.getOutputStream()) {
                    ((MultipartRequestBody) body).writeTo(out);
                }
            } else if (body instanceof FileRequestBody) {
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", ((FileRequestBody) body).contentType.toString());
                try (OutputStream out = conn.getOutputStream()) {
                    ((FileRequestBody) body).writeTo(out);
                }
            }
            ResponseBuilder builder = new ResponseBuilder();
            builder.request = request;
            builder.protocol = Protocol.HTTP_1_1;
            builder.code = conn.getResponseCode();
            builder.message = conn.getResponseMessage();
            Sp headers = builder.headers;
            for (Map.Entry<String, List<String>> e : conn.getHeaderFields().entrySet()) {
                if (e.getKey() == null) continue;
                for (String v : e.getValue()) headers.addPair(e.getKey(), v);
            }
            InputStream in = builder.code >= 400 ? conn.getErrorStream() : conn.getInputStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            if (in != null) {
                try (InputStream is = in) {
                    byte[] buffer = new byte[8192];
                    int read;
                    while ((read = is.read(buffer)) != -1) bytes.write(buffer, 0, read);
                }
            }
            String type = conn.getContentType();
            builder.body = new ResponseBody(type != null ? MimeType.parse(type) : null, bytes.toByteArray());
            return builder.build();
        } finally {
            conn.disconnect();
        }
    }
}
