package com.privetra.qinput;

import android.os.Process;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowProcess;

/**
 * The host's part of a phone: the app runs in a process named after its package, as the
 * system names an app's main process. A small process whose command line is just the package
 * name stands for it, and Process.myPid() gives its pid (robolectric.properties installs this).
 */
@Implements(Process.class)
public class PhoneProcess extends ShadowProcess {

    private static java.lang.Process main;

    @Implementation
    protected static synchronized int myPid() {
        try {
            if (main == null) {
                main = new ProcessBuilder("bash", "-c", "exec -a com.privetra.qinput cat").start();
            }
            return (int) main.pid();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
