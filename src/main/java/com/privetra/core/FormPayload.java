/*
 * Builds a url-encoded form body from two parallel lists: each name is joined to its value with
 * '=', and the pairs with '&'. size and writeTo each encode the lists again, so they agree only
 * while the lists are unchanged.
 */
package com.privetra.core;

import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * A form request body: parallel lists of already percent-encoded names and values (as
 * NoSubscriberEvent's form kind collects them), written as "name=value&name=value".
 */
public final class FormPayload extends Payload {
    public static final ByteSource CONTENT_TYPE = ByteSource.parse("application/x-www-form-urlencoded");
    public final List names;
    public final List values;

    public FormPayload(List names, List values) {
        this.names = names;
        this.values = values;
    }

    @Override
    public ByteSource getSource() {
        return CONTENT_TYPE;
    }

    @Override
    public long size() {
        return encoded().length;
    }

    @Override
    public void writeTo(OutputSink sink) {
        byte[] bytes = encoded();
        sink.write(bytes, 0, bytes.length);
    }

    private byte[] encoded() {
        StringBuilder builder = new StringBuilder();
        // Example: names [a, b] and values [1, x%20y] give "a=1&b=x%20y", and empty lists give
        // zero bytes. values must be at least as long as names.
        for (int i = 0; i < names.size(); i++) {
            if (i > 0) {
                builder.append('&');
            }
            builder.append(names.get(i)).append('=').append(values.get(i));
        }
        return builder.toString().getBytes(StandardCharsets.UTF_8);
    }
}
