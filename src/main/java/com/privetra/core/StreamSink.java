/*
 * Buffers bytes written to one multiplexed stream and sends them as data frames, each no larger
 * than the stream's remaining write window. write sends frames while 16384 or more bytes are
 * buffered, flush sends until the buffer is empty, and close does the same with the final frame
 * flagged as finished. writeWindow, closed and errorCode are read and changed under the
 * connection's monitor. emitFrame waits on that monitor while the window is not positive.
 */
package com.privetra.core;

import java.io.InterruptedIOException;

public final class StreamSink implements DataSink {
    public final MultiplexedStream connection;
    public final ByteSink buffer;
    public boolean writeClosed;
    public boolean closed;

    @Override
    public final void close() {
        // Checked under the lock so a second close returns before sending anything.
        synchronized(connection) {
            if (closed) {
                return;
            }
        }
        MultiplexedStream conn = connection;
        // With nothing buffered, an empty data frame flagged as finished is still sent so the end
        // of the stream reaches the peer.
        if (!conn.sink.writeClosed) {
            if (buffer.size > 0L) {
                while(buffer.size > 0L) {
                    emitFrame(true);
                }
            } else {
                conn.owner.writeData(conn.streamId, true, null, 0L);
            }
        }
        synchronized(connection) {
            closed = true;
        }
        connection.owner.frameWriter.flush();
        MultiplexedStream.cancelIfDone(connection);
    }

    @Override
    public final void flush() {
        synchronized(connection) {
            MultiplexedStream.checkNotClosed(connection);
        }
        while(buffer.size > 0L) {
            emitFrame(false);
            connection.owner.frameWriter.flush();
        }
    }

    @Override
    public final void write(ByteSink source, long byteCount) {
        ByteSink mBuffer = buffer;
        mBuffer.write(source, byteCount);
        // For example, writing 40000 bytes with a window of 65535 sends them all as one frame;
        // writing 10000 bytes sends nothing until later writes or a flush.
        while (mBuffer.size >= 16384L) {
            emitFrame(false);
        }
    }

    @Override
    public final Timeout timeout() {
        return connection.writeTimeout;
    }

    public StreamSink(MultiplexedStream conn) {
        connection = conn;
        buffer = new ByteSink();
    }

    public final void emitFrame(boolean outFinishedOnLastFrame) {
        try {
            long toWrite;
            synchronized(connection) {
                connection.writeTimeout.enter();
                try {
                    // Wait until the peer grants write window or the stream ends
                    while(connection.writeWindow <= 0L && !writeClosed && !closed && connection.errorCode == null) {
                        try {
                            connection.wait();
                        } catch (InterruptedException e) {
                            throw new InterruptedIOException();
                        }
                    }
                } finally {
                    connection.writeTimeout.exitOrThrow();
                }
                MultiplexedStream.checkNotClosed(connection);
                // For example, a window of 1000 with 5000 bytes buffered sends 1000 bytes, leaves
                // the window at 0 and keeps 4000 bytes for later frames.
                toWrite = Math.min(connection.writeWindow, buffer.size);
                MultiplexedStream stream = connection;
                // The window is reduced while the lock is still held, so another writer cannot
                // spend the same window before this frame is written outside the lock.
                stream.writeWindow -= toWrite;
            }
            connection.writeTimeout.enter();
            try {
                // The finished flag goes only on a frame that takes every byte still buffered.
                boolean outFinishedOnLastFrameFrame = outFinishedOnLastFrame
                                && toWrite == buffer.size;
                connection.owner.writeData(connection.streamId, outFinishedOnLastFrameFrame, buffer, toWrite);
            } finally {
                connection.writeTimeout.exitOrThrow();
            }
        } catch (Throwable e) {
            // Checked exceptions, such as the InterruptedIOException above, are rethrown unchanged
            // without being declared.
            throw sneakyThrow(e);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
