package com.privetra.core;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.ref.Reference;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocket;

import okhttp3.Protocol;

/**
 * A pooled connection along route: the allocators using it (weakly held), whether it takes new
 * streams, its multiplexed side (null for HTTP/1) and when it last became idle. connectSocket
 * connects it: rawSocket is the TCP socket, socket the one used (TLS over it for https), with its
 * buffered source and its sink, the TLS session (handshake) and the protocol agreed.
 */
public final class PoolEntry {
    public final Route route;
    public final List<Reference<ConnectionAllocator>> allocations = new ArrayList<>();
    public boolean noNewStreams;
    public ResourceHolder resourceHolder;
    public long idleAtNanos = Long.MAX_VALUE;
    /** Streams finished cleanly on this connection. */
    public int successCount;
    public Socket rawSocket;
    public Socket socket;
    public SourceBuffer source;
    public OutputStream sink;
    public SSLSession handshake;
    public Protocol protocol;
    /** The multiplexed side once HTTP/2 is spoken; null for HTTP/1. */
    public ResourceHolder http2Connection;
    /** The TLS features (ALPN) of the platform; the base one selects no protocol. */
    public static TlsPlatform platform = new TlsPlatform();

    public PoolEntry(Route route) {
        this.route = route;
    }

    /**
     * Connects rawSocket (made by the caller) to the route's address; for https it then does the
     * TLS handshake with the selector's next spec and checks the host name. Without an ALPN
     * choice the protocol is HTTP/1.1.
     */
    public void connectSocket(int connectTimeout, int readTimeout, int writeTimeout,
                              ConnectionSpecSelector specSelector) throws IOException {
        rawSocket.setSoTimeout(readTimeout);
        rawSocket.connect(route.socketAddress, connectTimeout);
        Address address = route.address;
        if (address.sslSocketFactory == null) {
            socket = rawSocket;
            protocol = Protocol.HTTP_1_1;
        } else {
            String host = java.net.URI.create(address.url.toString()).getHost();
            int port = route.socketAddress.getPort();
            SSLSocket sslSocket = null;
            boolean success = false;
            try {
                sslSocket = (SSLSocket) address.sslSocketFactory.createSocket(rawSocket, host, port, true);
                okhttp3.ConnectionSpec spec = specSelector.configureSecureSocket(sslSocket);
                if (spec.supportsTlsExtensions) {
                    platform.configureTlsExtensions(sslSocket, host, address.protocols);
                }
                sslSocket.startHandshake();
                SSLSession session = sslSocket.getSession();
                if (address.hostnameVerifier != null && !address.hostnameVerifier.verify(host, session)) {
                    throw new SSLPeerUnverifiedException("Hostname " + host + " not verified");
                }
                String selected = spec.supportsTlsExtensions ? platform.getSelectedProtocol(sslSocket) : null;
                handshake = session;
                socket = sslSocket;
                // Only HTTP/1.1 is spoken here, so an ALPN choice of anything else is not taken.
                protocol = "http/1.1".equals(selected) || selected == null ? Protocol.HTTP_1_1 : Protocol.get(selected);
                if (protocol != Protocol.HTTP_1_1 && protocol != Protocol.HTTP_1_0) {
                    protocol = Protocol.HTTP_1_1;
                }
                success = true;
            } finally {
                if (sslSocket != null) {
                    platform.afterHandshake(sslSocket);
                }
                if (!success) {
                    HttpUtil.closeQuietly(sslSocket);
                }
            }
        }
        socket.setSoTimeout(readTimeout);
        source = Okio.buffer(new StreamSource(socket.getInputStream(), new Timeout()));
        sink = socket.getOutputStream();
    }
}
