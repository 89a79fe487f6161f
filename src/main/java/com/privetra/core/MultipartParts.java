package com.privetra.core;

import java.util.ArrayList;
import java.util.UUID;

import okio.ByteString;

/**
 * Collects the parts of a multipart body with a random boundary. Kind 6 is a form upload
 * (multipart/form-data); any other kind is multipart/mixed.
 */
public final class MultipartParts {
    public final Object parts = new ArrayList();
    public final Object boundary = ByteString.encodeUtf8(UUID.randomUUID().toString());
    public Object mediaType;

    public MultipartParts(int kind) {
        mediaType = MimeType.parse(kind == 6 ? "multipart/form-data" : "multipart/mixed");
    }
}
