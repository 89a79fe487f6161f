/* Stand-in for EventBus's ThreadMode enum (the eventbus jar stays off: it would clash with the
 * project's own org.greenrobot.eventbus.NoSubscriberEvent). */
package org.greenrobot.eventbus;

public enum ThreadMode {
    POSTING, MAIN, MAIN_ORDERED, BACKGROUND, ASYNC
}
