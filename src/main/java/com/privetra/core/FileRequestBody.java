/*
 * Describes a file upload body. contentLength asks the file for its size when called, and writeTo
 * copies the file into out in 8 KB chunks, closing the file but leaving out open.
 */
package com.privetra.core;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * A request body that streams a file's bytes under the given media type.
 */
public final class FileRequestBody {
    public final MimeType contentType;
    public final File file;

    public FileRequestBody(MimeType contentType, File file) {
        this.contentType = contentType;
        this.file = file;
    }

    public long contentLength() {
        return file.length();
    }

    public void writeTo(OutputStream out) throws IOException {
        try (InputStream in = new FileInputStream(file)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                // Only the bytes just read are written, so a short last chunk adds no padding.
                out.write(buffer, 0, read);
            }
        }
    }
}
