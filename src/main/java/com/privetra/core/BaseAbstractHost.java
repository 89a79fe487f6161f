package com.privetra.core;

/**
 * Base of ServiceBase; it adds no members of its own.
 */
public abstract class BaseAbstractHost {
}
