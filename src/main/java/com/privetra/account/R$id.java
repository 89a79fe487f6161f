/*
 * Declares an empty final class with no fields or methods.
 */
package com.privetra.account;

public final class R$id {
}
