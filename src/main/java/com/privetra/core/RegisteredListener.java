package com.privetra.core;

/**
 * A listener kept in a registration set (common.bz.Sp from its no-arg constructor), in the order
 * it was added, until it is unregistered.
 */
public interface RegisteredListener {
}
