package com.privetra.core;

import java.util.List;

import javax.net.ssl.SSLSocket;

import okhttp3.Protocol;

/**
 * The TLS features of the running platform. This base has no ALPN: it configures nothing and
 * selects no protocol; AlpnPlatform does it through the Jetty ALPN boot classes.
 */
public class TlsPlatform {
    /** Sets the socket's TLS extensions (ALPN protocols) before the handshake. */
    public void configureTlsExtensions(SSLSocket sslSocket, String hostname, List<Protocol> protocols) {
    }

    /** Releases what configureTlsExtensions set up, once the handshake is over. */
    public void afterHandshake(SSLSocket sslSocket) {
    }

    /** The protocol the peer chose through ALPN, or null. */
    public String getSelectedProtocol(SSLSocket sslSocket) {
        return null;
    }
}
