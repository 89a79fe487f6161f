package com.privetra.core;

/** A class reference that is backed by a Java class. */
public interface JavaClassContainer {
    Class getJavaClass();
}
