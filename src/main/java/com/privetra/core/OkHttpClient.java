/*
 * Holds final HTTP client settings taken field by field from a ClientBuilder. Loading the class
 * sets ChannelPool.instance once. The TLS socket factory comes from a new TLS SSLContext instead
 * of from the builder.
 */
package com.privetra.core;

import java.net.ProxySelector;
import java.security.GeneralSecurityException;
import java.util.List;

import javax.net.SocketFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

import okhttp3.Protocol;

public final class OkHttpClient implements Cloneable{
    /**
     * Class-wide default lists of protocols and connection specs. The constructor shown does not
     * read them.
     */
    public static final List DEFAULT_PROTOCOLS = HttpUtil.immutableList(new Protocol[]{Protocol.HTTP_2,Protocol.SPDY_3,Protocol.HTTP_1_1});
	public static final List CONNECTION_SPECS = HttpUtil.immutableList(new okhttp3.ConnectionSpec[]{ okhttp3.ConnectionSpec.MODERN_TLS, okhttp3.ConnectionSpec.COMPATIBLE_TLS, okhttp3.ConnectionSpec.CLEARTEXT});
	public final CallDispatcher dispatcher;
    public final List protocols;
	public final List connectionSpecs;

	public final List interceptors;
    public final List networkInterceptors;

	public final ProxySelector proxySelector;
    public final ApkUpdater dns;
    public final CookieStorage cookieJar;
    public final SocketFactory socketFactory;
    public final SSLSocketFactory sslSocketFactory;
    public final HostVerifier hostnameVerifier;
    public final CertificatePins certificatePinner;
    public final ApkUpdater authenticator;
    public final ApkUpdater proxyAuthenticator;
	public final ConnectionGroup connectionPool;
    public final ApkUpdater cookieHandler;
    public final boolean followSslRedirects;
    public final boolean followRedirects;
    public final boolean retryOnConnectionFailure;
    public final int connectTimeout;
    public final int readTimeout;
    public final int writeTimeout;
	static {
		ChannelPool.instance=new ChannelPool();
	}

    public OkHttpClient(ClientBuilder builder){
        proxySelector = builder.proxySelector;
        cookieJar = builder.cookieJar;
        cookieHandler = builder.cookieHandler;
        socketFactory = builder.socketFactory;
        connectTimeout = builder.connectTimeout;
        readTimeout = builder.readTimeout;
        writeTimeout =builder.writeTimeout;
        followRedirects = builder.followRedirects;
        followSslRedirects =builder.followSslRedirects;
        retryOnConnectionFailure = builder.retryOnConnectionFailure;

        authenticator=builder.authenticator;
        proxyAuthenticator=builder.proxyAuthenticator;
        connectionPool =builder.connectionPool;
        dns=builder.dns;
		dispatcher=builder.dispatcher;
		protocols=builder.protocols;
		connectionSpecs=builder.connectionSpecs;
		// Only the interceptor lists pass through HttpUtil.immutableCopy. protocols and
		// connectionSpecs keep the builder's list objects.
		interceptors=HttpUtil.immutableCopy(builder.interceptors);
		networkInterceptors=HttpUtil.immutableCopy(builder.networkInterceptors);
		SSLContext sslContext;

		try {
			sslContext = SSLContext.getInstance("TLS");
			// Null key managers, trust managers and random make init use the platform defaults, so
			// each client gets its own default TLS socket factory and the builder cannot change
			// it.
			sslContext.init(null, null, null);
			sslSocketFactory = sslContext.getSocketFactory();
		} catch (GeneralSecurityException e) {
			// TLS is expected on every platform, so a failure surfaces as an AssertionError with
			// no message.
			throw new AssertionError();
		}

		hostnameVerifier=builder.hostnameVerifier;
		certificatePinner=builder.certificatePinner;
    }
	

}
