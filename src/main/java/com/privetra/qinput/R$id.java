/*
 * Empty final class; nothing is declared inside its body.
 */
package com.privetra.qinput;

public final class R$id {
}
