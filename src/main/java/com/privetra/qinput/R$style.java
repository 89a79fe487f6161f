/*
 * Empty final class carrying no members for any caller.
 */
package com.privetra.qinput;

public final class R$style {
}
