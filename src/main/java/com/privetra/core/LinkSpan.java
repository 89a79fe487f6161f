/*
 * A clickable text span drawn in a fixed color. A tap clears a shared flag, opens a fixed URL and
 * schedules DelayedTask2 to run 500 ms later with that same flag.
 */
package com.privetra.core;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.privetra.rx.RxWorker;

import java.util.concurrent.atomic.AtomicBoolean;

public final class LinkSpan extends ClickableSpan {

    public static final int NO_FLAGS;

	public final LinkHost host;
	public final AtomicBoolean clickEnabled;
	public final int linkColor;

    static {
        NO_FLAGS = 0x0;
    }

    @Override
    public final void onClick(final View widget) {
        final AtomicBoolean atomicBoolean = clickEnabled;
        // The flag is cleared before the URL opens. DelayedTask2 gets the same AtomicBoolean
        // instance, so whatever it does to the flag, the owner of the span sees it.
        atomicBoolean.set(false);
        CommonUtils3.openUrl(host.getContext(), "https://app.example/autorenew", true);
        RxWorker.runDelayed(new DelayedTask2(4, atomicBoolean), 500L);
    }

    public LinkSpan(final LinkHost host, final AtomicBoolean clickEnabled, final int linkColor) {
        super();
        this.host = host;
        this.clickEnabled = clickEnabled;
        this.linkColor = linkColor;
    }

    @Override
    public final void updateDrawState(final TextPaint textPaint) {
        // Only the color is set and super is not called, so the underline that ClickableSpan draws
        // by default is left off.
        textPaint.setColor(linkColor);
    }
}
