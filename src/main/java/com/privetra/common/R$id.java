/*
 * Declares an empty final class; no fields or methods are defined here.
 */
package com.privetra.common;

public final class R$id {
}
