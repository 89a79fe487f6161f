/*
 * Declares an empty final class; it has no members at all.
 */
package com.privetra.account;

public final class R$layout {
}
