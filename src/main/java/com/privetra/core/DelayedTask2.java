package com.privetra.core;

import android.view.View;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A delayed step chosen by kind. 12: typing went through on a free use (no VIP access), so the
 * input log is sent without a quota reduction (LoginCallback.onResult(false)). 13: the keypad
 * re-reads the VIP state to show or hide its bottom bar. 5: the pay dialog's loading view is shown
 * once attached. 4: the renewal dialog's text may toggle its check box again. Any other kind
 * runs its target when that is a Runnable.
 */
public final class DelayedTask2 implements Runnable {
    public final int kind;
    public final Object target;

    public DelayedTask2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            case 12:
                ((FileListener) target).onResult(false);
                break;
            case 13:
                ((NumberKeypadView) target).updateVisibility();
                break;
            case 5:
                ((View) target).setVisibility(View.VISIBLE);
                break;
            case 4:
                // LinkSpan cleared this flag on its click; taps on the text toggle the box again.
                ((AtomicBoolean) target).set(true);
                break;
            default:
                if (target instanceof Runnable) {
                    ((Runnable) target).run();
                }
                break;
        }
    }
}
