package com.privetra.core;

/**
 * Receives the floating keypad's text to send.
 */
public interface TextListener {
    void send(String text);
}
