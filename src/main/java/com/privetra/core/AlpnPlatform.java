/*
 * Drives ALPN negotiation on an SSLSocket through static methods and interfaces that are found by
 * reflection and passed to the constructor. configureTlsExtensions turns the protocol list into
 * names and installs a dynamic proxy that implements the provider and protocol interfaces on the
 * socket. getSelectedProtocol later fetches that proxy back from the socket and reads what its
 * handler recorded. Reflection failures come out as AssertionError.
 */
package com.privetra.core;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.net.ssl.SSLSocket;

import okhttp3.Protocol;

public final class AlpnPlatform extends TlsPlatform {
  public final Method setProtocolsMethod;
  public final Method getProtocolHandlerMethod;
  public final Method isSupportedMethod;
  public final Class<?> providerInterface;
  public final Class<?> protocolInterface;

  public AlpnPlatform(Method setProtocolsMethod, Method getProtocolHandlerMethod,
                      Method isSupportedMethod, Class<?> providerInterface, Class<?> protocolInterface) {
    this.setProtocolsMethod = setProtocolsMethod;
    this.getProtocolHandlerMethod = getProtocolHandlerMethod;
    this.isSupportedMethod = isSupportedMethod;
    this.providerInterface = providerInterface;
    this.protocolInterface = protocolInterface;
  }

  @Override public void afterHandshake(SSLSocket sslSocket) {
    try {
      // Calls the static method with the socket and discards its return value.
      isSupportedMethod.invoke(null, sslSocket);
    } catch (IllegalAccessException | InvocationTargetException e) {
      throw new AssertionError();
    }
  }

  @Override public void configureTlsExtensions(SSLSocket sslSocket, String hostname, List<Protocol> protocols) {
    try {
      List<String> names = new ArrayList<>(protocols.size());
      // For the list [HTTP_1_0, HTTP_2], only one name, taken from Protocol.toString(), ends up in
      // the list.
      for (int i = 0, size = protocols.size(); i < size; i++) {
        Protocol protocol = protocols.get(i);
        if (protocol == Protocol.HTTP_1_0) continue; // No HTTP/1.0 for ALPN.
        names.add(protocol.toString());
      }

      // The proxy implements both interfaces at once and sends every call to a handler that holds
      // the names. It is created with TlsPlatform's class loader.
      Object provider = Proxy.newProxyInstance(TlsPlatform.class.getClassLoader(),
              new Class[] { providerInterface, protocolInterface },
              new AlpnInvocationHandler(names));
      setProtocolsMethod.invoke(null, sslSocket, provider);
    } catch (InvocationTargetException | IllegalAccessException e) {
      throw new AssertionError(e);
    }
  }

  @Override public String getSelectedProtocol(SSLSocket sslSocket) {
    try {
      // The returned object must be a proxy created by configureTlsExtensions, or the call to
      // getInvocationHandler and the cast fail.
      AlpnInvocationHandler handler = (AlpnInvocationHandler) Proxy.getInvocationHandler(
              getProtocolHandlerMethod.invoke(null, sslSocket));
      // If the handler is neither flagged unsupported nor given a selection, the callback never
      // ran; that case is logged and yields null.
      if (!handler.unsupported && handler.selected == null) {
        Logger logger = ChannelPool.LOG;
        logger.log(Level.INFO, "ALPN callback dropped: SPDY and HTTP/2 are disabled. "
                + "Is alpn-boot on the boot class path?");
        return null;
      }
      return handler.unsupported ? null : handler.selected;
    } catch (InvocationTargetException | IllegalAccessException e) {
      throw new AssertionError();
    }
  }
}
