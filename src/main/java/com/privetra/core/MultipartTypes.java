package com.privetra.core;

/**
 * Multipart body types; DEFAULT is multipart/mixed, the type a multipart builder starts with.
 */
public final class MultipartTypes {
    public static final MimeType DEFAULT = MimeType.parse("multipart/mixed");
}
