/*
 * Logs an uncaught exception and, when a context is set, writes its stack trace to a file named by
 * the current time in millis. It then passes the exception to defaultHandler so its usual handling
 * still runs.
 */
package com.privetra.core;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;

/**
 * Default uncaught-exception handler: writes the trace to files/crash/<time>.txt, then hands the
 * exception on to the handler it replaced.
 */
public final class CrashHandler implements Thread.UncaughtExceptionHandler {
    public boolean installed;
    public Context context;
    public Thread.UncaughtExceptionHandler defaultHandler;

    @Override
    public void uncaughtException(Thread thread, Throwable e) {
        Log.e(DebugLog.TAG, "uncaught in " + thread.getName(), e);
        if (context != null) {
            File dir = new File(context.getFilesDir(), "crash");
            dir.mkdirs();
            // A failed write is swallowed so the exception still reaches defaultHandler.
            try (PrintWriter out = new PrintWriter(new FileWriter(new File(dir, System.currentTimeMillis() + ".txt")))) {
                e.printStackTrace(out);
            } catch (Exception ignored) {
            }
        }
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, e);
        }
    }
}
