package com.privetra.core;

/**
 * Something that wraps a Java class (as ClassReference does).
 */
public interface JClassContainer {
    Class getJClass();
}
