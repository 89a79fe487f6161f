/*
 * Request payload read from a file. size reports the file's current length, which java.io.File
 * gives as 0 for a missing file. writeTo copies the whole file into the sink and closes the source
 * in finally, even when writing throws.
 */
package com.privetra.core;

import java.io.File;
import java.io.FileNotFoundException;

public final class FileDataSource extends Payload {
    public final ByteSource owner;
    public final File file;

    @Override
    public final ByteSource getSource() {
        return owner;
    }

    @Override
    public final long size() {
        return file.length();
    }

    public FileDataSource(ByteSource owner, File file) {
        this.owner = owner;
        this.file = file;
    }

    @Override
    public final void writeTo(OutputSink outputSink) throws FileNotFoundException {
        SourceStream source = null;
        try {
            source = FileSources.fileSource(file);
            outputSink.writeAll(source);
        } finally {
            HttpUtil.closeQuietly(source);
        }
    }
}
