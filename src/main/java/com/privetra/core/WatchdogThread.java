package com.privetra.core;

import android.os.Process;

/**
 * Mode 0 runs the given runnable at background priority; mode 1 is a daemon
 * that keeps firing expired timeouts.
 */
public final class WatchdogThread extends Thread {

  public final int mode;

  /**
   * Mode 0 runs the runnable after lowering its own thread priority.
   */
  public WatchdogThread(Runnable runnable) {
    super(runnable);
    mode = 0;
  }

  /**
   * A daemon thread does not keep the process alive.
   */
  public WatchdogThread() {
    super("Okio Watchdog");
    mode = 1;
    setDaemon(true);
  }

  @Override
  public void run() {
    switch (mode) {
      case 0:
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        super.run();
        break;

      default:
        // Loops forever. A null from awaitNext just loops again, and interrupts are swallowed, so
        // this thread never exits.
        while (true) {
          try {
            Timeout2 timedOut = Timeout2.awaitNext();

            if (timedOut == null) continue;

            timedOut.timedOut();
          } catch (InterruptedException ignored) {
          }
        }
    }

  }
}
