package com.privetra.core;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.privetra.rx.JoeyWorker;

import java.util.HashSet;

/**
 * One Runnable for several jobs; kind picks the job and the types of a, b, c and d.
 * <ul>
 * <li>0: a Context, b the customer-service image; shows it in a long toast styled by UiDefaults
 * (posted by shareImageToWechat once WeChat is opening).</li>
 * <li>1: a ScrollTracker, b the set of pages opened, d a ResultCallback; runs as the privacy
 * dialog's agree or disagree button is pressed: stops tracking and hands the consent record
 * (read to the end, pages opened) to d.</li>
 * <li>2: a ScrollTracker; its scrollChecker, run once scrolling has paused.</li>
 * <li>3: JoeyWorker's job: a WorkTask, b the caller's stack, c its ResultCallback, d the Handler.</li>
 * </ul>
 */
public final class WorkRunnable implements Runnable {
    public final Object a;
    public final Object b;
    public final Object c;
    public final Object d;
    public final int kind;

    public WorkRunnable(Object a, Object b, Object c, Object d, int kind) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                Context context = (Context) a;
                Drawable image = (Drawable) b;
                LinearLayout layout = new LinearLayout(context);
                layout.setOrientation(LinearLayout.HORIZONTAL);
                layout.setGravity(Gravity.CENTER_VERTICAL);
                int pad = ScreenMetrics.dpToPx(12);
                layout.setPadding(pad, pad, pad, pad);
                layout.setBackgroundColor(0xEE333333);
                ImageView imageView = new ImageView(context);
                imageView.setImageDrawable(image);
                if (UiDefaults.iconTinted) {
                    imageView.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
                }
                layout.addView(imageView);
                TextView textView = new TextView(context);
                textView.setText("\u5df2\u590d\u5236\u5fae\u4fe1\u53f7\uff0c\u8bf7\u5230\u5fae\u4fe1\u7c98\u8d34\u3001\u641c\u7d22\u5f00\u53d1\u8005");
                textView.setTextColor(Color.WHITE);
                textView.setTypeface(UiDefaults.typeface);
                textView.setTextSize(UiDefaults.textSize);
                textView.setPadding(pad, 0, 0, 0);
                layout.addView(textView);
                // Without queueing, a toast still showing is replaced at once.
                if (!UiDefaults.queueAllowed && UiDefaults.currentToast != null) {
                    UiDefaults.currentToast.cancel();
                }
                Toast toast = new Toast(context);
                toast.setDuration(Toast.LENGTH_LONG);
                toast.setView(layout);
                UiDefaults.currentToast = toast;
                toast.show();
                return;
            }
            case 1: {
                ScrollTracker tracker = (ScrollTracker) a;
                HashSet opened = (HashSet) b;
                tracker.handler.removeCallbacks(tracker.scrollChecker);
                tracker.view.setOnScrollChangeListener((View.OnScrollChangeListener) null);
                boolean readToEnd = tracker.readToEnd || !tracker.view.canScrollVertically(1);
                ((ResultCallback) d).onResult("read_to_end=" + readToEnd + ",opened_privacy=" + opened.contains(0)
                        + ",opened_agreement=" + opened.contains(1));
                return;
            }
            case 2: {
                ScrollTracker tracker = (ScrollTracker) a;
                tracker.scrollPending = false;
                if (!tracker.view.canScrollVertically(1)) {
                    tracker.readToEnd = true;
                }
                return;
            }
            default:
                JoeyWorker.runTask((WorkTask) a, (StackTraceElement[]) b, (ResultCallback) c, (Handler) d);
                return;
        }
    }
}
