/*
 * An empty final class that contains no declarations of its own.
 */
package com.privetra.share;

public final class R$xml {}
