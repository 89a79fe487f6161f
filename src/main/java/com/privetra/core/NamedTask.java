package com.privetra.core;

/**
 * A ThreadNamedTask whose work is execute(): the thread runs under the formatted name while it
 * works (okhttp's NamedRunnable, as SettingsTask uses it).
 */
public abstract class NamedTask extends ThreadNamedTask {
    public NamedTask(String format, Object... args) {
        super(format, args);
    }

    public abstract void execute();

    @Override
    public final void doWork() {
        execute();
    }
}
