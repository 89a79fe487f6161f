package com.privetra.core;

/**
 * Abstract with no members; all behaviour comes from AppUtil.
 */
public abstract class BaseState extends AppUtil {
}
