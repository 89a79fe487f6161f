package com.privetra.core;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.util.List;

/**
 * Answers the Jetty ALPN provider calls made through AlpnPlatform's proxy: it offers protocols,
 * picks the first protocol of the peer that this side knows (or its own first), and records what
 * was selected or that ALPN is unsupported.
 */
public final class AlpnInvocationHandler implements InvocationHandler {
    /** The protocol names this side supports, in order of preference. */
    public final List<String> protocols;
    /** Set when the peer does not support ALPN. */
    public boolean unsupported;
    /** The protocol chosen, once known. */
    public String selected;

    public AlpnInvocationHandler(List<String> protocols) {
        this.protocols = protocols;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        String methodName = method.getName();
        Class<?> returnType = method.getReturnType();
        if (args == null) {
            args = new Object[0];
        }
        if (methodName.equals("supports") && boolean.class == returnType) {
            return true; // ALPN is supported.
        } else if (methodName.equals("unsupported") && void.class == returnType) {
            this.unsupported = true; // Peer doesn't support ALPN.
            return null;
        } else if (methodName.equals("protocols") && args.length == 0) {
            return protocols; // Client advertises these protocols.
        } else if ((methodName.equals("selectProtocol") || methodName.equals("select"))
                && String.class == returnType && args.length == 1 && args[0] instanceof List) {
            List<?> peerProtocols = (List<?>) args[0];
            // Pick the first known protocol the peer advertises.
            for (int i = 0, size = peerProtocols.size(); i < size; i++) {
                if (protocols.contains(peerProtocols.get(i))) {
                    return selected = (String) peerProtocols.get(i);
                }
            }
            return selected = protocols.get(0); // On no intersection, try our first protocol.
        } else if ((methodName.equals("protocolSelected") || methodName.equals("selected"))
                && args.length == 1) {
            this.selected = (String) args[0]; // Server selected this protocol.
            return null;
        } else {
            return method.invoke(this, args);
        }
    }
}
