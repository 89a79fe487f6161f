/*
 * An empty final class, with no fields, constructors or methods declared.
 */
package com.privetra.account;

public final class R$string {
}
