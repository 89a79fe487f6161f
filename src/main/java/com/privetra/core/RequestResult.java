package com.privetra.core;

/**
 * The result of a keyed request, delivered by KeyedListener to the listeners pending on its key.
 * No member of it is read there.
 */
public final class RequestResult {
}
