package com.privetra.core;

import com.privetra.account.Sp;

import java.util.concurrent.TimeUnit;

public final class CacheControl {
    /**
     * A request setting that accepts only a cached response, however stale: onlyIfCached is set
     * and max-stale is Integer.MAX_VALUE.
     */
    public static final CacheControl FORCE_CACHE;
	public final int maxAge;
	public final int maxStale;
	public final int minFresh;
	public final int sMaxAge;
	public final boolean isPrivate;
    public final boolean isPublic;
    public final boolean mustRevalidate;
    public final boolean noCache;
    public final boolean noStore;
    public final boolean noTransform;
    public final boolean onlyIfCached;
    /**
     * Not final because toString fills it in lazily; null means the text must be rebuilt from the
     * fields.
     */
    public String headerValue;

    public CacheControl(boolean noCache, boolean noStore, int maxAge, int sMaxAge, boolean isPrivate, boolean isPublic, boolean mustRevalidate, int maxStale, int minFresh, boolean onlyIfCached, boolean noTransform, String headerValue) {
        this.noCache = noCache;
        this.noStore = noStore;
        this.maxAge = maxAge;
        this.sMaxAge = sMaxAge;
        this.isPrivate = isPrivate;
        this.isPublic = isPublic;
        this.mustRevalidate = mustRevalidate;
        this.maxStale = maxStale;
        this.minFresh = minFresh;
        this.onlyIfCached = onlyIfCached;
        this.noTransform = noTransform;
        this.headerValue = headerValue;
    }

    static {
        Builder builder = new Builder();
        builder.noCache = true;
        new CacheControl(builder);
		
        Builder builder2 = new Builder();
        builder2.onlyIfCached = true;
        long seconds = TimeUnit.SECONDS.toSeconds(2147483647L);
        // Clamped to int range; with 2147483647 seconds the value is exactly Integer.MAX_VALUE.
        builder2.maxStale = seconds <= 2147483647L ? (int) seconds : Integer.MAX_VALUE;
        FORCE_CACHE = new CacheControl(builder2);
    }

	public static CacheControl parse(Sp headers) {
		boolean canUseHeaderValue = true;
        int maxAgeSeconds = -1;
		int sMaxAgeSeconds = -1;
		String headerValue = null;
		boolean noCache = false;
		boolean noStore = false;
		boolean isPrivate = false;
		boolean isPublic = false;
		boolean mustRevalidate = false;
		int maxStale = -1;
		int minFresh = -1;
		boolean onlyIfCached = false;
		boolean noTransform = false;
		String value, parameter, name;

		for (int i = 0, count = headers.size(); i < count; i++) {
			name = headers.getKey(i);
			value = headers.getValue(i);
			if (name.equalsIgnoreCase("Cache-Control")) {
				// A second Cache-Control header means no single raw value covers all the
				// directives, so the raw text is dropped, but the directives of every header are
				// still parsed.
				if (headerValue != null) {
					canUseHeaderValue = false;
				} else {
					headerValue = value;
				}
			} else if (!name.equalsIgnoreCase("Pragma")) {
				continue;
			} else {
				canUseHeaderValue = false;
			}
			int pos = 0;
			while (pos < value.length()) {
				// The directive name runs up to the next '=', ',' or ';'. If that stop is a
				// separator or the end of the value, the directive has no argument.
				int tokenEnd = CryptoUtils.skipUntilAnyOf(pos, value, "=,;");
				parameter = value.substring(pos, tokenEnd).trim();
				String argument;
				// For "max-age=60, no-cache" the first pass reads name "max-age", sees '=', and
				// takes argument "60", leaving pos on the ','. The next pass yields an empty name
				// that matches nothing and steps past the comma, and the third pass reads
				// "no-cache".
				if (tokenEnd == value.length() || value.charAt(tokenEnd) == ',' || value.charAt(tokenEnd) == ';') {
					pos = tokenEnd + 1;
					argument = null;
				} else {
					int start = tokenEnd + 1;
					while (start < value.length()) {
						char charAt = value.charAt(start);
						if (charAt != ' ' && charAt != '\t') {
							break;
						}
						start++;
					}
					// A quoted argument is taken verbatim up to the closing quote, and pos skips
					// past that quote. An unquoted argument runs to the next ',' or ';' and is
					// trimmed.
					if (start < value.length() && value.charAt(start) == '\"') {
						start++;
						int quoteEnd = CryptoUtils.skipUntilAnyOf(start, value, "\"");
						argument = value.substring(start, quoteEnd);
						pos = quoteEnd + 1;
					} else {
						pos = CryptoUtils.skipUntilAnyOf(start, value, ",;");
						argument = value.substring(start, pos).trim();
					}
				}
				// Names compare case-insensitively and unknown directives are ignored. A repeated
				// numeric directive keeps its last value.
				if ("no-cache".equalsIgnoreCase(parameter)) {
					noCache = true;
				} else if ("no-store".equalsIgnoreCase(parameter)) {
					noStore = true;
				} else if ("max-age".equalsIgnoreCase(parameter)) {
					maxAgeSeconds = CryptoUtils.parseIntOrDefault(-1, argument);
				} else if ("s-maxage".equalsIgnoreCase(parameter)) {
					sMaxAgeSeconds = CryptoUtils.parseIntOrDefault(-1, argument);
				} else if ("private".equalsIgnoreCase(parameter)) {
					isPrivate = true;
				} else if ("public".equalsIgnoreCase(parameter)) {
					isPublic = true;
				} else if ("must-revalidate".equalsIgnoreCase(parameter)) {
					mustRevalidate = true;
				} else if ("max-stale".equalsIgnoreCase(parameter)) {
					// max-stale passes Integer.MAX_VALUE as the fallback, where the other numeric
					// directives pass -1.
					maxStale = CryptoUtils.parseIntOrDefault(Integer.MAX_VALUE, argument);
				} else if ("min-fresh".equalsIgnoreCase(parameter)) {
					minFresh = CryptoUtils.parseIntOrDefault(-1, argument);
				} else if ("only-if-cached".equalsIgnoreCase(parameter)) {
					onlyIfCached = true;
				} else if ("no-transform".equalsIgnoreCase(parameter)) {
					noTransform = true;
				}
			}
		}
		
        if (!canUseHeaderValue) {
            headerValue = null;
        }
		
        return new CacheControl(noCache, noStore, maxAgeSeconds, sMaxAgeSeconds, isPrivate, isPublic, mustRevalidate, maxStale, minFresh, onlyIfCached, noTransform, headerValue);
    }


    @Override
    public final String toString() {
        String cacheControl = headerValue;
		
        // Directives are written in a fixed order, each followed by ", ", and the trailing
        // separator is cut off; for example noCache with maxAge 60 gives "no-cache, max-age=60".
        if (cacheControl == null) {
            StringBuilder result = new StringBuilder();
			
            if (noCache) {
                result.append("no-cache, ");
            }
			
            if (noStore) {
                result.append("no-store, ");
            }

			if (maxAge != -1) {
				result.append("max-age=").append(maxAge).append(", ");
			}
			
			if (sMaxAge != -1) {
                result.append("s-maxage=").append(sMaxAge).append(", ");
            }
			
			if (isPrivate) {
                result.append("private, ");
            }
			
			if (isPublic) {
                result.append("public, ");
            }
			
			if (mustRevalidate) {
                result.append("must-revalidate, ");
            }
			
			if (maxStale != -1) {
                result.append("max-stale=").append(maxStale).append(", ");
            }
			
			if (minFresh != -1) {
                result.append("min-fresh=").append(minFresh).append(", ");
            }
			
			if (onlyIfCached) {
                result.append("only-if-cached, ");
            }
			
			if (noTransform) {
                result.append("no-transform, ");
            }
			
			// With no directive set the result is the empty string, which is still cached in
			// headerValue.
			if (result.length() == 0) {
				cacheControl = "";
			} else {
				result.delete(result.length() - 2, result.length());
				cacheControl = result.toString();
			}
			headerValue = cacheControl;
        }
		
        return cacheControl;
    }

    /**
     * Builder-made instances carry only noCache, noStore, maxStale and onlyIfCached. Every other
     * number is -1, every other flag is false, and headerValue stays null, so toString builds the
     * text.
     */
    public CacheControl(Builder builder) {
        noCache = builder.noCache;
        noStore = builder.noStore;
        maxAge = -1;
        sMaxAge = -1;
        isPrivate = false;
        isPublic = false;
        mustRevalidate = false;
        maxStale = builder.maxStale;
        minFresh = -1;
        onlyIfCached = builder.onlyIfCached;
        noTransform = false;
    }
}
