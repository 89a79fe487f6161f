package com.privetra.core;

import android.graphics.Point;
import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;

import com.privetra.qinput.app.InputService;
import com.privetra.rx.JoeyWorker;

/**
 * Puts the text into the focused input field of the app in front (else its first editable field),
 * clears the keypad and runs next; failures go to the callback on the main thread.
 */
public final class TypeTextTask implements Runnable {
    public final InputService service;
    public final String text;
    public final Callback callback;
    public final Runnable next;

    /** kind: the caller's; the typing is the same for every kind. */
    public TypeTextTask(InputService service, String text, Callback callback, Runnable next, int kind) {
        this.service = service;
        this.text = text;
        this.callback = callback;
        this.next = next;
    }

    @Override
    public void run() {
        try {
            // The tapped field needs a moment to take the focus.
            Thread.sleep(200L);
        } catch (InterruptedException ignored) {
        }
        AccessibilityNodeInfo root = service.findRootNode();
        AccessibilityNodeInfo field = root == null ? null : root.findFocus(AccessibilityNodeInfo.FOCUS_INPUT);
        if (field == null || !field.isEditable()) {
            field = InputService.findEditable(root);
        }
        if (field == null) {
            fail("没找到输入框");
            return;
        }
        Bundle args = new Bundle();
        args.putCharSequence(AccessibilityNodeInfo.ACTION_ARGUMENT_SET_TEXT_CHARSEQUENCE, text);
        if (!field.performAction(AccessibilityNodeInfo.ACTION_SET_TEXT, args)) {
            fail("输入失败");
            return;
        }
        // The field that took the text is where the next input goes.
        Point p = InputService.centerOf(field);
        service.invalidInputArea.set(p.x, p.y);
        LogUtil.log("typed into " + p);
        JoeyWorker.mainHandler.post(() -> {
            FloatingPanel panel = service.floatingPanel;
            if (panel != null) {
                panel.input.setLength(0);
                panel.updateDisplay();
            }
        });
        if (next != null) {
            next.run();
        }
    }

    private void fail(final String msg) {
        JoeyWorker.mainHandler.post(() -> callback.onError(msg));
    }
}
