package com.privetra.core;

/**
 * Closes the loading screen that a sign-in step opened (the finish_loading broadcast of
 * StartupTask, the same one the request layer sends when a reply arrives).
 */
public final class LoadingHelper {
    public static final LoadingHelper INSTANCE = new LoadingHelper();

    private LoadingHelper() {
    }

    public void dismiss() {
        new StartupTask(AppUtils.getAppContext(), 4).run();
    }
}
