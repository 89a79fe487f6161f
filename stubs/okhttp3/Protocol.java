package okhttp3;

/**
 * Stand-in for okhttp's Protocol enum: the protocol names that the app's own HTTP code reads.
 */
public enum Protocol {
    HTTP_1_0("http/1.0"),
    HTTP_1_1("http/1.1"),
    SPDY_3("spdy/3.1"),
    HTTP_2("h2"),
    H2_PRIOR_KNOWLEDGE("h2_prior_knowledge"),
    QUIC("quic");

    public final String protocol;

    Protocol(String protocol) {
        this.protocol = protocol;
    }

    /** The protocol for an ALPN or status-line name; unknown names throw. */
    public static Protocol get(String protocol) throws java.io.IOException {
        for (Protocol p : values()) {
            if (p.protocol.equals(protocol)) return p;
        }
        throw new java.io.IOException("Unexpected protocol: " + protocol);
    }

    @Override
    public String toString() {
        return protocol;
    }
}
