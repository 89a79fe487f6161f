package com.privetra.core;

import com.privetra.qinput.app.InputService;

/**
 * The floating keypad window as InputService holds it: input is the keypad's own buffer, listener
 * its send listener, and hide() takes the window off the screen.
 */
public final class FloatingPanel {
    public final InputService service;
    public final NumberKeypadView keypad;
    public final StringBuilder input;
    public TextListener listener;

    public FloatingPanel(InputService service, NumberKeypadView keypad) {
        this.service = service;
        this.keypad = keypad;
        this.input = keypad.text;
        this.listener = keypad.sendListener;
    }

    public void updateDisplay() {
        keypad.refreshDisplay();
    }

    public void deleteLast() {
        keypad.deleteLast();
    }

    public void hide() {
        service.closePanel();
    }
}
