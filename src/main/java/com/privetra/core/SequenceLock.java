package com.privetra.core;

/**
 * The class whose monitor serializes updates of the pay log's stored sequence counter
 * (AppUtils.createPayLog locks on it).
 */
public final class SequenceLock {
    private SequenceLock() {
    }
}
