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
                // bash names the process only once it execs cat: wait for that.
                java.nio.file.Path cmdline = java.nio.file.Paths.get("/proc/" + main.pid() + "/cmdline");
                while (!new String(java.nio.file.Files.readAllBytes(cmdline)).startsWith("com.privetra.qinput")) {
                    Thread.sleep(5);
                }
            }
            return (int) main.pid();
        } catch (java.io.IOException | InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }
}
