/*
 * Holds what is needed to connect to one origin server. A URL is built from host and port, and its
 * scheme depends on whether an SSL socket factory is present. The DNS, socket factory, proxy
 * authenticator, protocol and connection-spec lists, proxy selector and optional TLS pieces are
 * kept alongside it. The constructor checks the arguments in order and throws
 * IllegalArgumentException on the first invalid one. equals and hashCode cover the same ten
 * fields, so addresses built from equal parts compare and hash alike.
 */
package com.privetra.core;

import java.net.Proxy;
import java.net.ProxySelector;
import java.util.List;

import javax.net.SocketFactory;
import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;

/** A specification for a connection to an origin server. */
public final class Address {
  public final okhttp3.HttpUrl url;
  public final Constants dns;
  public final SocketFactory socketFactory;
  public final RequestAuthenticator proxyAuthenticator;
  public final List protocols;
  public final List connectionSpecs;
  public final ProxySelector proxySelector;
  public final Proxy proxy;
  public final SSLSocketFactory sslSocketFactory;
  public final HostnameVerifier hostnameVerifier;
  /**
   * sslSocketFactory, hostnameVerifier and certificatePinner are not null-checked and may be null,
   * as they are for plain http.
   */
  public final PinChecker certificatePinner;

  public Address(String uriHost, int uriPort, ApkUpdater dns, SocketFactory socketFactory,
      SSLSocketFactory sslSocketFactory, HostVerifier hostnameVerifier,
      PinChecker certificatePinner, ApkUpdater proxyAuthenticator, List protocols,
      List connectionSpecs, ProxySelector proxySelector) {
    okhttp3.HttpUrl$Builder uriBuilder = new okhttp3.HttpUrl$Builder();
    // A non-null SSL socket factory alone makes the URL https; with null it is http.
    String scheme = sslSocketFactory != null ? "https" : "http";
    if (scheme.equalsIgnoreCase("http")) {
      uriBuilder.scheme = "http";
    } else if (scheme.equalsIgnoreCase("https")) {
      uriBuilder.scheme = "https";
    } else {
      throw new IllegalArgumentException("unexpected scheme: " + scheme);
    }

    if (uriHost == null) throw new IllegalArgumentException("host == null");
    // The host is canonicalized over its whole length, and a null result means it was not
    // accepted.
    String encoded = okhttp3.HttpUrl$Builder.canonicalizeHost(0, uriHost.length(), uriHost);
    if (encoded == null) {
      throw new IllegalArgumentException("unexpected host: " + uriHost);
    }
    uriBuilder.host = encoded;

    // Only 1 to 65535 pass: port 0 or 70000 throws, while 443 is accepted.
    if (uriPort <= 0 || uriPort > 65535)  {
      throw new IllegalArgumentException("unexpected port: " + uriPort);
    }
    uriBuilder.port = uriPort;

    this.url = uriBuilder.build();

    if (dns == null) throw new IllegalArgumentException("dns == null");
    this.dns = dns;

    if (socketFactory == null) throw new IllegalArgumentException("socketFactory == null");
    this.socketFactory = socketFactory;

     if (proxyAuthenticator == null) {
       throw new IllegalArgumentException("proxyAuthenticator == null");
      }
     this.proxyAuthenticator = proxyAuthenticator;
     if (protocols == null) throw new IllegalArgumentException("protocols == null");
     // Both lists are stored through HttpUtil.immutableCopy after their null checks.
     this.protocols = HttpUtil.immutableCopy(protocols);
     if (connectionSpecs == null) {
       throw new IllegalArgumentException("connectionSpecs == null");
     }
     this.connectionSpecs = HttpUtil.immutableCopy(connectionSpecs);

     if (proxySelector == null) throw new IllegalArgumentException("proxySelector == null");
     this.proxySelector = proxySelector;

     // This constructor sets no explicit proxy, which leaves routing to proxySelector.
     this.proxy = null;
     this.sslSocketFactory = sslSocketFactory;
     this.hostnameVerifier = hostnameVerifier;
     this.certificatePinner = certificatePinner;
  }

  @Override public boolean equals(Object other) {
    if (other instanceof Address) {
      Address that = (Address) other;
      // The four nullable fields go through HttpUtil.equal. The six required ones can call equals
      // directly because the constructor rejected null for them.
      return this.url.equals(that.url)
          && this.dns.equals(that.dns)
          && this.proxyAuthenticator.equals(that.proxyAuthenticator)
          && this.protocols.equals(that.protocols)
          && this.connectionSpecs.equals(that.connectionSpecs)
          && this.proxySelector.equals(that.proxySelector)
          && HttpUtil.equal(this.proxy, that.proxy)
          && HttpUtil.equal(this.sslSocketFactory, that.sslSocketFactory)
           && HttpUtil.equal(this.hostnameVerifier, that.hostnameVerifier)
          && HttpUtil.equal(this.certificatePinner, that.certificatePinner);
    }
    return false;
  }

  @Override
   public int hashCode() {
     // Uses the same fields as equals, seeded with 17 and multiplied by 31 at each step. A null
     // optional field adds 0, so equal addresses hash alike.
     int result = 17;
     result = 31 * result + url.hashCode();
     result = 31 * result + dns.hashCode();
     result = 31 * result + proxyAuthenticator.hashCode();
     result = 31 * result + protocols.hashCode();
     result = 31 * result + connectionSpecs.hashCode();
     result = 31 * result + proxySelector.hashCode();
     result = 31 * result + (proxy != null ? proxy.hashCode() : 0);
     result = 31 * result + (sslSocketFactory != null ? sslSocketFactory.hashCode() : 0);
     result = 31 * result + (hostnameVerifier != null ? hostnameVerifier.hashCode() : 0);
     result = 31 * result + (certificatePinner != null ? certificatePinner.hashCode() : 0);
     return result;
   }
}
