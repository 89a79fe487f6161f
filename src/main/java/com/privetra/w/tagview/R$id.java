/*
 * Empty holder class that declares no members in this package.
 */
package com.privetra.w.tagview;

public final class R$id {
}
