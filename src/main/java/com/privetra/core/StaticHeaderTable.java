/*
 * Holds the fixed name and value pairs that HPACK header blocks can point to by index instead of
 * spelling them out in full. Index n is entries[n - 1]; index 2, for example, is entries[1], the
 * pair :method and GET. Every name is lower case, as HTTP/2 requires. An entry with an empty value
 * names only the header, so a field using it still carries its value literally, while an entry
 * with a value stands for the whole field.
 */
package com.privetra.core;

/**
 * The static header table of HPACK (RFC 7541, appendix A): the 61 entries that header indices 1
 * to 61 name, here at positions 0 to 60.
 */
public final class StaticHeaderTable {
    /**
     * The order is set by the standard and must not change: index 8 is entries[7], :status 200,
     * and index 61 is entries[60], www-authenticate. The pseudo-headers, whose names begin with a
     * colon, fill positions 0 to 13, and the plain header names follow in alphabetical order.
     */
    public static final HpackHeader[] entries = {
            new HpackHeader(":authority", ""),
            new HpackHeader(":method", "GET"),
            new HpackHeader(":method", "POST"),
            new HpackHeader(":path", "/"),
            new HpackHeader(":path", "/index.html"),
            new HpackHeader(":scheme", "http"),
            new HpackHeader(":scheme", "https"),
            new HpackHeader(":status", "200"),
            new HpackHeader(":status", "204"),
            new HpackHeader(":status", "206"),
            new HpackHeader(":status", "304"),
            new HpackHeader(":status", "400"),
            new HpackHeader(":status", "404"),
            new HpackHeader(":status", "500"),
            new HpackHeader("accept-charset", ""),
            new HpackHeader("accept-encoding", "gzip, deflate"),
            new HpackHeader("accept-language", ""),
            new HpackHeader("accept-ranges", ""),
            new HpackHeader("accept", ""),
            new HpackHeader("access-control-allow-origin", ""),
            new HpackHeader("age", ""),
            new HpackHeader("allow", ""),
            new HpackHeader("authorization", ""),
            new HpackHeader("cache-control", ""),
            new HpackHeader("content-disposition", ""),
            new HpackHeader("content-encoding", ""),
            new HpackHeader("content-language", ""),
            new HpackHeader("content-length", ""),
            new HpackHeader("content-location", ""),
            new HpackHeader("content-range", ""),
            new HpackHeader("content-type", ""),
            new HpackHeader("cookie", ""),
            new HpackHeader("date", ""),
            new HpackHeader("etag", ""),
            new HpackHeader("expect", ""),
            new HpackHeader("expires", ""),
            new HpackHeader("from", ""),
            new HpackHeader("host", ""),
            new HpackHeader("if-match", ""),
            new HpackHeader("if-modified-since", ""),
            new HpackHeader("if-none-match", ""),
            new HpackHeader("if-range", ""),
            new HpackHeader("if-unmodified-since", ""),
            new HpackHeader("last-modified", ""),
            new HpackHeader("link", ""),
            new HpackHeader("location", ""),
            new HpackHeader("max-forwards", ""),
            new HpackHeader("proxy-authenticate", ""),
            new HpackHeader("proxy-authorization", ""),
            new HpackHeader("range", ""),
            new HpackHeader("referer", ""),
            new HpackHeader("refresh", ""),
            new HpackHeader("retry-after", ""),
            new HpackHeader("server", ""),
            new HpackHeader("set-cookie", ""),
            new HpackHeader("strict-transport-security", ""),
            new HpackHeader("transfer-encoding", ""),
            new HpackHeader("user-agent", ""),
            new HpackHeader("vary", ""),
            new HpackHeader("via", ""),
            new HpackHeader("www-authenticate", "")
    };

    /**
     * No instances are made; the table is used only through the static array.
     */
    private StaticHeaderTable() {
    }
}
