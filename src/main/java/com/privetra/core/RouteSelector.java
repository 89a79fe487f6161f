package com.privetra.core;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.SocketAddress;
import java.net.URI;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.NoSuchElementException;

/**
 * Picks the routes to an Address in turn: each proxy its ProxySelector gives (or a direct one),
 * each address its host resolves to through the system DNS; routes that failed lately come last.
 */
public final class RouteSelector {
    public final Address address;
    public final RouteDatabase routeDatabase;
    private List<Proxy> proxies = Collections.emptyList();
    private int nextProxyIndex;
    private List<InetSocketAddress> socketAddresses = Collections.emptyList();
    private int nextSocketAddressIndex;
    private Proxy lastProxy;
    private final List<Route> postponedRoutes = new ArrayList<>();

    public RouteSelector(Address address, RouteDatabase routeDatabase) {
        this.address = address;
        this.routeDatabase = routeDatabase;
        resetNextProxy(address.url);
    }

    public boolean hasNext() {
        return nextSocketAddressIndex < socketAddresses.size()
                || nextProxyIndex < proxies.size()
                || !postponedRoutes.isEmpty();
    }

    /** The next route to try; throws NoSuchElementException when none is left. */
    public Route next() throws IOException {
        while (true) {
            if (nextSocketAddressIndex >= socketAddresses.size()) {
                if (nextProxyIndex >= proxies.size()) {
                    if (postponedRoutes.isEmpty()) throw new NoSuchElementException();
                    return postponedRoutes.remove(0);
                }
                lastProxy = proxies.get(nextProxyIndex++);
                resetNextInetSocketAddress(lastProxy);
            }
            Route route = new Route(address, lastProxy, socketAddresses.get(nextSocketAddressIndex++));
            if (routeDatabase.shouldPostpone(route)) {
                postponedRoutes.add(route);
                continue;
            }
            return route;
        }
    }

    /** Records the failure, so the route is tried last from now on. */
    public void connectFailed(Route failedRoute, IOException failure) {
        if (failedRoute.proxy.type() != Proxy.Type.DIRECT && address.proxySelector != null) {
            address.proxySelector.connectFailed(URI.create(address.url.toString()),
                    failedRoute.proxy.address(), failure);
        }
        routeDatabase.failed(failedRoute);
    }

    private void resetNextProxy(okhttp3.HttpUrl url) {
        if (address.proxy != null) {
            proxies = Collections.singletonList(address.proxy);
        } else {
            List<Proxy> selected = address.proxySelector.select(URI.create(url.toString()));
            proxies = selected != null && !selected.isEmpty()
                    ? new ArrayList<>(selected) : Collections.singletonList(Proxy.NO_PROXY);
        }
        nextProxyIndex = 0;
    }

    private void resetNextInetSocketAddress(Proxy proxy) throws IOException {
        List<InetSocketAddress> result = new ArrayList<>();
        URI uri = URI.create(address.url.toString());
        String host;
        int port;
        if (proxy.type() == Proxy.Type.DIRECT || proxy.type() == Proxy.Type.SOCKS) {
            host = uri.getHost();
            port = uri.getPort() != -1 ? uri.getPort() : okhttp3.HttpUrl.defaultPort(uri.getScheme());
        } else {
            SocketAddress proxyAddress = proxy.address();
            if (!(proxyAddress instanceof InetSocketAddress)) {
                throw new IllegalArgumentException(
                        "Proxy.address() is not an InetSocketAddress: " + proxyAddress.getClass());
            }
            InetSocketAddress proxySocketAddress = (InetSocketAddress) proxyAddress;
            host = proxySocketAddress.getHostString();
            port = proxySocketAddress.getPort();
        }
        if (port < 1 || port > 65535) {
            throw new java.net.SocketException("No route to " + host + ":" + port + "; port is out of range");
        }
        if (proxy.type() == Proxy.Type.SOCKS) {
            result.add(InetSocketAddress.createUnresolved(host, port));
        } else {
            InetAddress[] resolved;
            try {
                resolved = InetAddress.getAllByName(host);
            } catch (UnknownHostException e) {
                throw e;
            }
            for (InetAddress inetAddress : resolved) {
                result.add(new InetSocketAddress(inetAddress, port));
            }
        }
        socketAddresses = result;
        nextSocketAddressIndex = 0;
    }
}
