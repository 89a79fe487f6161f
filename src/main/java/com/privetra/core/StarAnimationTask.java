package com.privetra.core;

import com.privetra.money.setting.widget.StarView;

import java.util.TimerTask;

/**
 * One frame of the shooting stars (every 15 ms on the view's timer): each star moves down and to
 * the left by its weight; when every star has left the screen the timer stops and the view
 * draws nothing again.
 */
public final class StarAnimationTask extends TimerTask {
    public final StarView view;

    public StarAnimationTask(StarView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        boolean visible = false;
        for (Object item : view.stars) {
            ScrollConfig star = (ScrollConfig) item;
            star.minX -= 8 * star.weight;
            star.startX += 4 * star.weight;
            visible |= star.minX >= 0 && star.startX <= view.maxY;
        }
        if (!visible && view.animationTimer != null) {
            view.animationTimer.cancel();
            view.animationTimer = null;
        }
        view.postInvalidate();
    }
}
