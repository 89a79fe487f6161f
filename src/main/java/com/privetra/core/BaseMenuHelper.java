/*
 * Abstract subclass of AppUtil that adds no members of its own.
 */
package com.privetra.core;

public abstract class BaseMenuHelper extends AppUtil {}
