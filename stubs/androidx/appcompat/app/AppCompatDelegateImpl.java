package androidx.appcompat.app;

/**
 * Stand-in for appcompat's AppCompatDelegateImpl, of which the app uses only the renamed
 * AutoNightModeManager (its broadcast handling lives in com.privetra.core.ActionReceiver).
 */
public class AppCompatDelegateImpl {

    /**
     * Follows whether it is night: I is the checker asked, I_2 the last answer, lI the callback
     * told when the answer changes.
     */
    public static class AutoNightModeManager {
        public final Object I;
        public boolean I_2;
        public final Object lI;

        public AutoNightModeManager(Object checker, Object callback) {
            this.I = checker;
            this.lI = callback;
        }

        /** The last reply handed back to the web page's JS bridge. */
        public org.json.JSONObject reply;

        /** Hands a JS bridge reply back (NoSubscriberEvent.sendBridgeReply); it is kept in reply. */
        public void l(org.json.JSONObject result) {
            reply = result;
        }
    }
}
