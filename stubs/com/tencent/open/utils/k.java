package com.tencent.open.utils;

import java.nio.charset.StandardCharsets;

/** Stand-in for the QQ SDK's string helper: i(String) gives the text's UTF-8 bytes. */
public final class k {
    private k() {
    }

    public static byte[] i(String text) {
        return text == null ? new byte[0] : text.getBytes(StandardCharsets.UTF_8);
    }
}
