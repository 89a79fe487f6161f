package com.privetra.core;

/**
 * The decoder of the app's hidden config strings (AppUtils.getEncodedConfig). It is missing from
 * the project: this one decodes nothing and returns the text it was given.
 */
public final class StringCodec {
    public static String decode(String encoded) {
        return encoded;
    }
}
