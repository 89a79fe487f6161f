package com.privetra.core;

/**
 * A MessageCallback that receives the text typed into an input dialog (DialogInputListener).
 */
public interface InputMessageCallback extends MessageCallback {
}
