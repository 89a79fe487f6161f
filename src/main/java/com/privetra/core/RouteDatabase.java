package com.privetra.core;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The routes that failed lately; RouteSelector tries them last. A route that connects again is
 * taken off.
 */
public final class RouteDatabase {
    private final Set<Route> failedRoutes = new LinkedHashSet<>();

    public synchronized void failed(Route failedRoute) {
        failedRoutes.add(failedRoute);
    }

    public synchronized void connected(Route route) {
        failedRoutes.remove(route);
    }

    public synchronized boolean shouldPostpone(Route route) {
        return failedRoutes.contains(route);
    }
}
