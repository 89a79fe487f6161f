package androidx.appcompat.app;

/**
 * Stand-in for appcompat's AppCompatDelegateImpl, of which the app uses only the renamed
 * AutoNightModeManager (its broadcast handling lives in com.privetra.core.ActionReceiver).
 */
public class AppCompatDelegateImpl {

    /**
     * Follows whether it is night: twilightManager is the checker asked, isNight the last answer,
     * callback the one told when the answer changes.
     */
    public static class AutoNightModeManager {
        public final Object twilightManager;
        public boolean isNight;
        public final Object callback;

        public AutoNightModeManager(Object checker, Object callback) {
            this.twilightManager = checker;
            this.callback = callback;
        }

        /** The last reply handed back to the web page's JS bridge. */
        public org.json.JSONObject reply;

        /** Hands a JS bridge reply back (NoSubscriberEvent.sendBridgeReply); it is kept in reply. */
        public void sendReply(org.json.JSONObject result) {
            reply = result;
        }
    }
}
