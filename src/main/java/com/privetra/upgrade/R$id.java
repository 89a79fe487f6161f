/*
 * Declares an empty final class that holds no fields or methods.
 */
package com.privetra.upgrade;

public final class R$id {}
