/*
 * Declares only an empty final class, holding no members.
 */
package com.privetra.account;

public final class R$style {
}
