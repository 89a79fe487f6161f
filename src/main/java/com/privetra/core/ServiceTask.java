package com.privetra.core;

import android.accessibilityservice.AccessibilityService;
import android.accessibilityservice.GestureDescription;
import android.graphics.Path;
import android.graphics.Point;
import android.os.Build;

import com.privetra.qinput.app.InputService;
import com.privetra.rx.JoeyWorker;

/**
 * Taps the input point in the app in front (a gesture, API 24+), then runs the typing task on the
 * worker pool, whether or not the tap went through.
 */
public final class ServiceTask implements Runnable {
    public final InputService service;
    public final Point point;
    public final String text;
    public final TypeTextTask typeTask;
    public final Runnable next;

    public ServiceTask(InputService service, Point point, String text, TypeTextTask typeTask, Runnable next) {
        this.service = service;
        this.point = point;
        this.text = text;
        this.typeTask = typeTask;
        this.next = next;
    }

    @Override
    public void run() {
        LogUtil.log("tap " + point + " then type " + text.length() + " chars");
        if (Build.VERSION.SDK_INT < 24) {
            JoeyWorker.cachedExecutor.execute(typeTask);
            return;
        }
        Path path = new Path();
        path.moveTo(Math.max(0, point.x), Math.max(0, point.y));
        GestureDescription gesture = new GestureDescription.Builder()
                .addStroke(new GestureDescription.StrokeDescription(path, 0L, 50L))
                .build();
        boolean sent = service.dispatchGesture(gesture, new AccessibilityService.GestureResultCallback() {
            @Override
            public void onCompleted(GestureDescription gestureDescription) {
                JoeyWorker.cachedExecutor.execute(typeTask);
            }

            @Override
            public void onCancelled(GestureDescription gestureDescription) {
                JoeyWorker.cachedExecutor.execute(typeTask);
            }
        }, JoeyWorker.mainHandler);
        if (!sent) {
            JoeyWorker.cachedExecutor.execute(typeTask);
        }
    }
}
