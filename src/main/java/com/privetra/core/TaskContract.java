package com.privetra.core;

/**
 * Marker type for tasks; TaskBase is its only user and no member of it is called.
 */
public interface TaskContract {
}
