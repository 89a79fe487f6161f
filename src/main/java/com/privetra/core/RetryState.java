package com.privetra.core;

/**
 * Count of request retries, read before a report is sent.
 */
public final class RetryState {
    public static int count = 0;
}
