package com.privetra.core;

import okio.ByteString;

/**
 * A header field of HPACK: name and value, and its size in a header table (32 bytes of overhead
 * plus both lengths, RFC 7541 section 4.1).
 */
public final class HpackHeader {
    public final ByteString name;
    public final ByteString value;
    public final int size;

    public HpackHeader(ByteString name, ByteString value) {
        this.name = name;
        this.value = value;
        this.size = 32 + name.size() + value.size();
    }

    public HpackHeader(String name, String value) {
        this(ByteString.encodeUtf8(name), ByteString.encodeUtf8(value));
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof HpackHeader && name.equals(((HpackHeader) other).name)
                && value.equals(((HpackHeader) other).value);
    }

    @Override
    public int hashCode() {
        return 31 * (527 + name.hashCode()) + value.hashCode();
    }

    @Override
    public String toString() {
        return name.utf8() + ": " + value.utf8();
    }
}
