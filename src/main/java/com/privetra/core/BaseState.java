package com.privetra.core;

/**
 * Abstract with no members; all behaviour comes from AppUtils.
 */
public abstract class BaseState extends AppUtils {
}
