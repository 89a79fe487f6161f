/*
 * Empty final class with no members for other code to reference.
 */
package com.privetra.qinput;

public final class R$layout {
}
