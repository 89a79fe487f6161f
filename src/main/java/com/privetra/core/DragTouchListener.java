/*
 * Moves a floating overlay window by dragging. On ACTION_DOWN it records the window's layout
 * position and the raw touch point. On each ACTION_MOVE it sets the position to that start
 * position plus the raw pointer offset and applies it through the service's WindowManager. While
 * the window touches a screen edge, it keeps the first view-relative touch coordinate in one of
 * four nullable fields on the InputService, and clears that field once the window leaves the edge.
 * Lift or cancel clears all four fields, and it always returns false, so the event is never
 * consumed.
 */
package com.privetra.core;

import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.privetra.qinput.app.InputService;

public final class DragTouchListener implements View.OnTouchListener {
    public final InputService service;
    public float startRawX;
    public float startRawY;
    public int startWindowX;
    public int startWindowY;

    public DragTouchListener(InputService service) {
        this.service = service;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        int action = event.getAction(); // 获取事件类型

        // 按下事件
        if (action == MotionEvent.ACTION_DOWN) {
            // 获取当前窗口位置
            WindowManager.LayoutParams lp = service.floatLayoutParams;
            // Both the window origin and the press point are captured once, so each move is
            // computed from fixed starting values rather than accumulated step by step.
            startWindowX = lp.x;
            startWindowY = lp.y;

            // 记录原始按下点
            startRawX = event.getRawX();
            startRawY = event.getRawY();
        } else if ((action == MotionEvent.ACTION_MOVE)) {
            // 计算偏移量
            float offsetX = event.getRawX() - startRawX;
            float offsetY = event.getRawY() - startRawY;

            // 新位置 = 原始位置 + 偏移量
            int newX = startWindowX + (int) offsetX;
            int newY = startWindowY + (int) offsetY;

            // 更新窗口位置
            service.floatLayoutParams.x = newX;
            service.floatLayoutParams.y = newY;
            service.windowManager.updateViewLayout(view, service.floatLayoutParams);
            // 检测屏幕边界

            WindowManager.LayoutParams lp = service.floatLayoutParams;
            float x = event.getX();
            float y = event.getY();

            // 左边界
            if (lp.x <= 0) {
                // Only the first x while the window is at the left edge is stored, and later moves
                // along that edge do not overwrite it.
                if (service.cachedScale == null) service.cachedScale = x;
            } else service.cachedScale = null;
            if (service.cachedScale != null) {
                event.getX();
                service.cachedScale.floatValue();
            }
            // 右边界
            if (lp.x + lp.width >= ScreenMetrics.width - 1) {
                if (service.cachedRatio == null) service.cachedRatio = x;
            } else service.cachedRatio = null;
            if (service.cachedRatio != null) {
                event.getX();
                service.cachedRatio.floatValue();
            }
            // 上边界
            if (lp.y <= 0) {
                if (service.cachedOffset == null) service.cachedOffset = y;
            } else service.cachedOffset = null;
            if (service.cachedOffset != null) {
                event.getY();
                service.cachedOffset.floatValue();
            }
            // 下边界
            if (lp.y + lp.height >= ScreenMetrics.height - 1) {
               if (service.cachedWeight == null) service.cachedWeight = y;
            } else service.cachedWeight = null;

            if (service.cachedWeight != null) {
                event.getY();
                service.cachedWeight.floatValue();
            }
        } else if ((action == MotionEvent.ACTION_UP) || (action == MotionEvent.ACTION_CANCEL)){
            service.cachedScale = null;
            service.cachedRatio = null;
            service.cachedOffset = null;
            service.cachedWeight = null;
        }
        return false;
    }
}
