/*
 * Runs a WorkTask off the main thread and sends its outcome back to the main looper as a Message,
 * which WorkHandler handles. submit binds a WorkHandler to the main looper, records the caller's
 * stack and hands a WorkRunnable to the shared cached pool. runTask puts the task's result or a
 * JoeyWorkException into msg.obj and sets arg1 to 1 on failure. It tags the message with the
 * task-plus-callback hash sum that WorkHandler checks. The executors and the main handler are
 * static and shared by all callers.
 */
package com.privetra.rx;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.privetra.core.ResultCallback;
import com.privetra.core.WorkRunnable;
import com.privetra.core.WorkTask;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public abstract class JoeyWorker {

    /**
     * These pools live for the whole process and are shared by every caller; submit dispatches
     * only onto the cached pool.
     */
    public static final ExecutorService cachedExecutor = Executors.newCachedThreadPool();
    public static final ExecutorService singleExecutor = Executors.newSingleThreadExecutor();
    public static final ScheduledExecutorService scheduledExecutor = Executors.newScheduledThreadPool(1);

    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void submit(WorkTask task, ResultCallback callback) {

        final WorkHandler handler = new WorkHandler(Looper.getMainLooper(), task, callback);
        // Taken on the submitting thread, so a failure can carry the stack of where the work was
        // submitted rather than the worker thread's frames.
        final StackTraceElement[] stacks = new Throwable().getStackTrace();
        final Runnable runnable = new WorkRunnable(task, stacks, callback, handler, 3);

        cachedExecutor.execute(runnable);
    }

    /**
     * Runs the task synchronously on the calling thread; the task's exceptions are caught here and
     * become a flagged message instead of escaping.
     */
    public static void runTask(WorkTask task, StackTraceElement[] stacks, ResultCallback callback, Handler handler) {

        final Message msg = new Message();

        try {
            msg.obj = task.execute();
        } catch (Throwable e) {
            final JoeyWorkException e2 = new JoeyWorkException(e);
            if (null != stacks) {
                // Drop this worker's own frames from the caller's stack trace
                final ArrayList<StackTraceElement> ls = new ArrayList<>();
                for (StackTraceElement it : stacks) {
                    // contains() on the full class name also drops frames of nested classes, e.g.
                    // com.privetra.rx.JoeyWorker$1.
                    boolean ok = !it.getClassName().contains(JoeyWorker.class.getName());
                    if (ok) {
                        ls.add(it);
                    }
                }
                stacks = ls.toArray(new StackTraceElement[ls.size()]);
            } else {
                stacks = null;
            }
            e2.setStackTrace(stacks);
            msg.obj = e2;
            // arg1 = 1 is the failure flag WorkHandler reads to choose between onResult and
            // rethrowing.
            msg.arg1 = 1;
        }

        // WorkHandler recomputes the same sum, so any int overflow wraps identically on both sides
        // and the tags still match.
        msg.what = task.hashCode() + callback.hashCode();
        handler.sendMessage(msg);
    }

    public static void runDelayed(Runnable runnable, long delay) {
        mainHandler.postDelayed(runnable, delay);
    }
}
