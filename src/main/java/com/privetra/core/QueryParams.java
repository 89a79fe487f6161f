package com.privetra.core;

import java.util.LinkedHashMap;

/**
 * The common URL parameters of every request: the shared device and app map (TrackParams) with a
 * fresh timestamp, nonce and risk tag, and the user fields when allowed.
 */
public final class QueryParams {
    public static final QueryParams INSTANCE = new QueryParams();

    @SuppressWarnings("unchecked")
    public LinkedHashMap<String, String> build(boolean needOrgId) {
        return TrackParams.INSTANCE.buildParams(needOrgId);
    }
}
