package com.privetra.core;

import java.net.ProxySelector;
import java.util.ArrayList;
import java.util.List;

import javax.net.SocketFactory;
import javax.net.ssl.HttpsURLConnection;

/**
 * The settings an OkHttpClient is made from, with okhttp's defaults: 10 s timeouts, redirects
 * followed, retries on connection failure, HTTP/2 then HTTP/1.1, no cookies, no pins. dns and
 * the authenticators have no default and stay null until set.
 */
public final class ClientBuilder {
    public CallDispatcher dispatcher = new CallDispatcher();
    public List protocols = OkHttpClient.DEFAULT_PROTOCOLS;
    public List connectionSpecs = OkHttpClient.CONNECTION_SPECS;
    public final List interceptors = new ArrayList();
    public final List networkInterceptors = new ArrayList();
    public ProxySelector proxySelector = ProxySelector.getDefault();
    public CookieStorage cookieJar = CookieStorage.NO_COOKIES;
    public ApkUpdater cookieHandler;
    public SocketFactory socketFactory = SocketFactory.getDefault();
    public HostVerifier hostnameVerifier = HttpsURLConnection.getDefaultHostnameVerifier()::verify;
    public CertificatePins certificatePinner = CertificatePins.DEFAULT;
    public ApkUpdater authenticator;
    public ApkUpdater proxyAuthenticator;
    public ConnectionGroup connectionPool = new ConnectionGroup();
    public ApkUpdater dns;
    public boolean followSslRedirects = true;
    public boolean followRedirects = true;
    public boolean retryOnConnectionFailure = true;
    public int connectTimeout = 10000;
    public int readTimeout = 10000;
    public int writeTimeout = 10000;

    public OkHttpClient build() {
        return new OkHttpClient(this);
    }
}
