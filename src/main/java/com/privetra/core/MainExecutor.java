/*
 * Process-wide singleton that posts Runnables to the main thread and tells whether the caller is
 * on it. getInstance and postToMain both use double-checked locking: an unlocked null check, then
 * a recheck under a lock. That way only one instance and one main-looper Handler get created, even
 * when first calls come at the same time.
 */
package com.privetra.core;

import android.os.Handler;
import android.os.Looper;

/**
 * 主线程执行器单例
 */
public final class MainExecutor extends BaseRequestHandler {

    // 实例引用
    public static volatile MainExecutor instance;

    public static final LockToken lock = new LockToken();

    // 主线程处理器持有者
    public final HandlerHolder handlerHolder = new HandlerHolder();

    /**
     * 获取主线程执行器单例实例
     * 保证全局唯一且线程安全
     * @return 主线程执行器实例
     */
    public static MainExecutor getInstance() {
        if (instance != null) {
            return instance;
        }
        synchronized (MainExecutor.class) {
            if (instance == null) {
                instance = new MainExecutor();
            }
        }
        return instance;
    }

    /**
     * 向主线程Handler发送任务，Handler 在首次使用时创建
     * @param task 要执行的任务
     */
    public final void postToMain(Runnable task) {
        HandlerHolder holder = handlerHolder;
        if (holder.handler == null) {
            synchronized (holder.lock) {
                if (holder.handler == null) {
                    holder.handler = new Handler(Looper.getMainLooper());
                }
            }
        }
        holder.handler.post(task);
    }

    /**
     * 判断当前是否在主线程
     * @return true-当前在主线程，false-当前在非主线程
     */
    public final boolean isMainThread() {
        // Compares Thread objects rather than loopers, so it also works on threads that have no
        // Looper of their own.
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }

}
