/*
 * Empty holder class that declares no members in this package.
 */
package com.privetra.w.snowphysic;

public final class R$drawable
{
}
