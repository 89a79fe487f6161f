package com.privetra.core;

/**
 * The keypad's send listener: onInputClick types the text into the app in front; onSend and send
 * (from physical keys) are the same call.
 */
public interface OnSendListener extends TextListener {
    void onInputClick(String text);

    default void onSend(String text) {
        onInputClick(text);
    }

    @Override
    default void send(String text) {
        onSend(text);
    }
}
