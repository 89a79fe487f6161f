/*
 * Pairs a boundary with the parts to send. The constructor turns the given type into the body's
 * Content-Type by adding the boundary parameter, and writeTo streams every part using that same
 * boundary for each delimiter. appendQuoted is a separate helper for quoted header values such as
 * a field name.
 */
package com.privetra.core;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

import okio.ByteString;

/**
 * A multipart body: each part is written as "--boundary", its headers, Content-Type and
 * Content-Length from its body, a blank line and the bytes; the body ends with "--boundary--".
 */
public final class MultipartRequestBody {
    public final ByteString boundary;
    public final MimeType contentType;
    public final List parts;

    public MultipartRequestBody(ByteString boundary, MimeType type, List parts) {
        this.boundary = boundary;
        // For type multipart/form-data and boundary abc this gives multipart/form-data;
        // boundary=abc.
        this.contentType = MimeType.parse(type + "; boundary=" + boundary.utf8());
        this.parts = parts;
    }

    /**
     * Appends key as a quoted string, escaping newline, carriage return and double quote.
     */
    public static StringBuilder appendQuoted(StringBuilder target, String key) {
        target.append('"');
        for (int i = 0, len = key.length(); i < len; i++) {
            char ch = key.charAt(i);
            // Example: the key a"b is written as "a%22b"; every other character is copied as is.
            switch (ch) {
                case '\n':
                    target.append("%0A");
                    break;
                case '\r':
                    target.append("%0D");
                    break;
                case '"':
                    target.append("%22");
                    break;
                default:
                    target.append(ch);
                    break;
            }
        }
        target.append('"');
        return target;
    }

    public void writeTo(OutputStream out) throws IOException {
        byte[] crlf = "\r\n".getBytes(StandardCharsets.US_ASCII);
        for (Object o : parts) {
            // Every element must be a FormPart, or the cast throws ClassCastException.
            FormPart part = (FormPart) o;
            out.write(("--" + boundary.utf8()).getBytes(StandardCharsets.UTF_8));
            out.write(crlf);
            for (int i = 0, n = part.headers.size(); i < n; i++) {
                out.write((part.headers.getKey(i) + ": " + part.headers.getValue(i)).getBytes(StandardCharsets.UTF_8));
                out.write(crlf);
            }
            if (part.body.contentType != null) {
                out.write(("Content-Type: " + part.body.contentType).getBytes(StandardCharsets.UTF_8));
                out.write(crlf);
            }
            out.write(("Content-Length: " + part.body.contentLength()).getBytes(StandardCharsets.UTF_8));
            out.write(crlf);
            // The second CRLF leaves the blank line that separates the part's headers from its
            // bytes.
            out.write(crlf);
            part.body.writeTo(out);
            out.write(crlf);
        }
        // With an empty parts list only this closing delimiter is written.
        out.write(("--" + boundary.utf8() + "--").getBytes(StandardCharsets.UTF_8));
        out.write(crlf);
    }
}
