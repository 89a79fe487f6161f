/*
 * Locates and parses the APK Signing Block, which sits just before the ZIP central directory.
 * findSigningBlock first finds the end-of-central-directory record to get that directory's offset,
 * then checks the 24-byte footer before it and reads the whole block. findIdValues then splits the
 * block into its id-value entries. A malformed layout throws SignatureNotFoundException, and a
 * short file throws IOException.
 */
package com.privetra.core;

import android.util.Pair;

import com.meituan.android.walle.SignatureNotFoundException;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.FileChannel;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Reads the APK Signing Block of an APK (v2 signature scheme): the block sits right before the
 * ZIP central directory and holds id-value pairs; the channel is one of them
 * (CommonUtils3.readChannelFromApk).
 */
public final class ApkSigningBlockUtil {
    private static final int EOCD_SIG = 0x06054b50;
    private static final long MAGIC_LO = 0x20676953204b5041L;
    private static final long MAGIC_HI = 0x3234206b636f6c42L;

    /** The whole signing block (little-endian, heap-backed) and its offset in the file. */
    public static Pair<ByteBuffer, Long> findSigningBlock(FileChannel fc) throws IOException, SignatureNotFoundException {
        long cdOffset = centralDirectoryOffset(fc);
        if (cdOffset < 32) {
            throw new SignatureNotFoundException("APK too small for APK Signing Block");
        }
        ByteBuffer footer = ByteBuffer.allocate(24).order(ByteOrder.LITTLE_ENDIAN);
        // The 24 bytes before the central directory are the block size as an 8-byte long, then the
        // 16-byte magic.
        readFully(fc, footer, cdOffset - 24);
        long sizeInFooter = footer.getLong(0);
        if (footer.getLong(8) != MAGIC_LO || footer.getLong(16) != MAGIC_HI) {
            throw new SignatureNotFoundException("No APK Signing Block before ZIP Central Directory");
        }
        // The size field does not count itself, so a footer size of 4096 means 4104 bytes starting
        // at cdOffset - 4104.
        long total = sizeInFooter + 8;
        if (sizeInFooter < 24 || total > Integer.MAX_VALUE || total > cdOffset) {
            throw new SignatureNotFoundException("APK Signing Block size out of range: " + sizeInFooter);
        }
        long blockOffset = cdOffset - total;
        ByteBuffer block = ByteBuffer.allocate((int) total).order(ByteOrder.LITTLE_ENDIAN);
        readFully(fc, block, blockOffset);
        // The block repeats its size at its start, and the two copies must agree.
        if (block.getLong(0) != sizeInFooter) {
            throw new SignatureNotFoundException("APK Signing Block sizes in header and footer do not match");
        }
        return Pair.create(block, blockOffset);
    }

    /** The block's id-value pairs; each value is a heap-backed slice of the block. */
    public static Map<Integer, ByteBuffer> findIdValues(ByteBuffer block) throws SignatureNotFoundException {
        ByteBuffer pairs = block.duplicate().order(ByteOrder.LITTLE_ENDIAN);
        // Entries lie between the leading 8-byte size and the 24-byte footer.
        pairs.position(8);
        pairs.limit(block.capacity() - 24);
        Map<Integer, ByteBuffer> values = new LinkedHashMap<>();
        while (pairs.remaining() >= 8) {
            long len = pairs.getLong();
            // Each length covers the 4-byte id plus the value, so len 12 gives an id and 8 value
            // bytes; capping it at remaining keeps the int cast and the limit inside the block.
            if (len < 4 || len > pairs.remaining()) {
                throw new SignatureNotFoundException("APK Signing Block entry of bad size: " + len);
            }
            int id = pairs.getInt();
            int end = pairs.position() + (int) (len - 4);
            ByteBuffer value = pairs.duplicate();
            value.limit(end);
            // slice() resets the byte order to big-endian; a repeated id replaces the earlier
            // value.
            values.put(id, value.slice());
            pairs.position(end);
        }
        return values;
    }

    private static long centralDirectoryOffset(FileChannel fc) throws IOException, SignatureNotFoundException {
        long size = fc.size();
        if (size < 22) {
            throw new SignatureNotFoundException("Not a ZIP file");
        }
        // The end-of-central-directory record is 22 bytes plus a comment of up to 65535 bytes.
        int window = (int) Math.min(size, 22 + 0xffff);
        ByteBuffer tail = ByteBuffer.allocate(window).order(ByteOrder.LITTLE_ENDIAN);
        readFully(fc, tail, size - window);
        for (int i = window - 22; i >= 0; i--) {
            // A signature counts only if its comment length reaches exactly to the file's end,
            // which skips signature bytes inside a comment.
            if (tail.getInt(i) == EOCD_SIG && (tail.getShort(i + 20) & 0xffff) == window - 22 - i) {
                return tail.getInt(i + 16) & 0xffffffffL;
            }
        }
        throw new SignatureNotFoundException("ZIP End of Central Directory not found");
    }

    private static void readFully(FileChannel fc, ByteBuffer buf, long position) throws IOException {
        buf.clear();
        while (buf.hasRemaining()) {
            // Positional reads leave the channel's own position untouched; -1 means the file ended
            // before the buffer filled.
            if (fc.read(buf, position + buf.position()) < 0) {
                throw new IOException("Unexpected end of file");
            }
        }
        buf.flip();
    }
}
