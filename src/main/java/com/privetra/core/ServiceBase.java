/*
 * Abstract base that adds nothing to BaseAbstractHost; subclasses inherit its behaviour unchanged.
 */
package com.privetra.core;

public abstract class ServiceBase extends BaseAbstractHost {}
