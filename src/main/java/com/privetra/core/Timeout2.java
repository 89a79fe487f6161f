/*
 * Tracks timeouts by watchdog. enter() inserts this timeout into a static singly linked list kept
 * in order of time remaining, behind a sentinel head, and starts a WatchdogThread the first time.
 * awaitNext() unlinks and returns the first node whose time has passed, or otherwise waits on the
 * class monitor. exit() removes the node and reports whether it had already been taken, which
 * means it timed out. All list access holds the Timeout2.class monitor, and enter and exit must
 * come in pairs.
 */
package com.privetra.core;

import java.io.IOException;
import java.io.InterruptedIOException;

public class Timeout2 extends Timeout {
    /**
     * Sentinel node created by the first enter(); real entries start at head.next.
     */
    public static Timeout2 head;
    public Timeout2 next;
    /**
     * Absolute System.nanoTime() value at which this node expires.
     */
    public long timeoutAt;
    /**
     * True from a queuing enter() until the matching exit().
     */
    public boolean inEnter;

    /**
     * head must already exist, which enter() ensures before starting the thread. Any wait returns
     * null, whether it ended by notify, by reaching the deadline or spuriously, so callers call
     * again. A node is returned only once its time has passed, already unlinked.
     */
    public static Timeout2 awaitNext() throws InterruptedException {
        synchronized (Timeout2.class) {
            Timeout2 timeout = head.next;
            long currentTimeMillis;
            long millis;
            if (timeout == null) {
                Class cls = Timeout2.class;
                cls.wait();
                return null;
            }
            currentTimeMillis = System.nanoTime();
            millis = timeout.timeoutAt - currentTimeMillis;
            if (millis > 0) {
                Class cls2 = Timeout2.class;
                // wait takes milliseconds plus extra nanoseconds, but millis here holds
                // nanoseconds: 2,500,000 ns becomes wait(2, 500000).
                long j = millis / 1000000;
                cls2.wait(j, (int) (millis - (1000000 * j)));
                return null;
            }
            head.next = timeout.next;
            timeout.next = null;
            return timeout;
        }
    }

    /**
     * Throws the timeout exception only when exit() reports a timeout and z is true.
     */
    public final void exitAndThrowIfTimedOut(boolean z) throws IOException {
        if (exit() && z) {
            throw newTimeoutException(null);
        }
    }

    public final IOException exitAndCheck(IOException iOException) {
        // Returns the given exception unchanged when no timeout happened; otherwise returns a
        // timeout exception with it as the cause.
        return !exit() ? iOException : newTimeoutException(iOException);
    }

    public IOException newTimeoutException(IOException iOException) {
        InterruptedIOException interruptedIOException = new InterruptedIOException("timeout");
        if (iOException != null) {
            interruptedIOException.initCause(iOException);
        }
        return interruptedIOException;
    }

    /**
     * Empty here; subclasses can override it.
     */
    public void timedOut() {
    }

    /**
     * Queues this timeout only when a timeout or deadline is set. With neither, inEnter stays
     * false and the later exit() returns false. A second enter() before exit() throws.
     */
    public final void enter() {
        if (!this.inEnter) {
            long timeoutNanos = super.timeoutNanos;
            boolean hasDeadline = super.hasDeadline;
            if (timeoutNanos != 0 || hasDeadline) {
                this.inEnter = true;
                synchronized (Timeout2.class) {
                    Class cls;
                    if (head == null) {
                        head = new Timeout2();
                        new WatchdogThread().start();
                    }
                    long nanoTime = System.nanoTime();
                    // With both set, the earlier of now + timeout and the deadline wins. Example:
                    // a 5 s timeout and a deadline 3 s away give timeoutAt = now + 3 s.
                    if (timeoutNanos != 0 && hasDeadline) {
                        this.timeoutAt = Math.min(timeoutNanos, deadlineNanoTime() - nanoTime) + nanoTime;
                    } else if (timeoutNanos != 0) {
                        this.timeoutAt = timeoutNanos + nanoTime;
                    } else if (hasDeadline) {
                        this.timeoutAt = deadlineNanoTime();
                    } else {
                        throw new AssertionError();
                    }
                    long j = this.timeoutAt - nanoTime;
                    Timeout2 timeout2 = head;
                    while (true) {
                        Timeout2 timeout22 = timeout2.next;
                        // Nodes are compared by time remaining from the same nanoTime rather than
                        // by absolute values, which keeps the order right if nanoTime wraps. A new
                        // node goes before the first one that expires strictly later, so ties keep
                        // arrival order.
                        if (timeout22 == null || j < timeout22.timeoutAt - nanoTime) {
                            this.next = timeout22;
                            timeout2.next = this;
                            // Only a new first node changes the earliest expiry, so only then is a
                            // thread waiting in awaitNext woken.
                            if (timeout2 == head) {
                                cls = Timeout2.class;
                                cls.notify();
                            }
                            break;
                        } else {
                            timeout2 = timeout22;
                        }
                    }
                }
                return;
            }
            return;
        }
        throw new IllegalStateException("Unbalanced enter/exit");
    }

    /**
     * Returns false when the node was still queued (and is removed here) or was never queued. True
     * means it had already been unlinked by awaitNext, that is, it timed out.
     */
    public final boolean exit() {
        if (!this.inEnter) {
            return false;
        }
        this.inEnter = false;
        synchronized (Timeout2.class) {
            for (Timeout2 timeout2 = head; timeout2 != null; timeout2 = timeout2.next) {
                if (timeout2.next == this) {
                    timeout2.next = this.next;
                    this.next = null;
                    return false;
                }
            }
            return true;
        }
    }
}
