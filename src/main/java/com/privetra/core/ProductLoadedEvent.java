package com.privetra.core;

/**
 * Tells that a product reply was stored in VipManager.productAndVip.
 */
public final class ProductLoadedEvent {
}
