/*
 * Passes a non-null object back unchanged; a null throws NullPointerException with the given
 * message.
 */
package com.privetra.core;

/**
 * Null checks with a message.
 */
public final class ObjectChecks {
    public static <T> T requireNonNull(T object, String message) {
        if (object == null) {
            throw new NullPointerException(message);
        }
        return object;
    }
}
