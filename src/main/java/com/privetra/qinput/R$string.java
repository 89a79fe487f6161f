/*
 * Empty final class; it declares no fields or methods at all.
 */
package com.privetra.qinput;

public final class R$string {
}
