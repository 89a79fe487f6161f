package com.privetra.core;

import com.privetra.account.Sp;

/**
 * One part of a multipart body: its own headers (Content-Disposition...) and its body.
 */
public final class FormPart {
    public final Sp headers;
    public final FileRequestBody body;

    public FormPart(Sp headers, FileRequestBody body) {
        this.headers = headers;
        this.body = body;
    }
}
