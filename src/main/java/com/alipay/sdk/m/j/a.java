package com.alipay.sdk.m.j;

import androidx.appcompat.view.menu.BaseWrapper;

import com.privetra.core.ApkUpdater;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

/**
 * One pay log record (AppUtils.createPayLog); wrappedObject holds its bytes, which the pay request
 * sends base64 encoded as "ap_q" (wrappedObject comes from BaseWrapper, the record's bytes being
 * what it wraps). Layout, big-endian: tag length (1 byte), tag (ASCII), time in ms
 * (8 bytes), sequence counter (2 bytes), install info length (2 bytes), install info (UTF-8).
 */
public final class a extends BaseWrapper<Object> {
    /** The log uploader the record was made for. */
    public final ApkUpdater l;

    private a(byte[] bytes, ApkUpdater uploader) {
        super(bytes);
        this.l = uploader;
    }

    /**
     * Builds the record. A tag longer than 255 bytes or install info longer than 65535 bytes
     * throws IllegalArgumentException.
     */
    public static a lll(String tag, long time, c installInfo, short sequence, ApkUpdater uploader) {
        byte[] tagBytes = tag.getBytes(StandardCharsets.US_ASCII);
        byte[] infoBytes = installInfo.I.getBytes(StandardCharsets.UTF_8);
        if (tagBytes.length > 255 || infoBytes.length > 65535) {
            throw new IllegalArgumentException("pay log field too long");
        }
        ByteBuffer buffer = ByteBuffer.allocate(1 + tagBytes.length + 8 + 2 + 2 + infoBytes.length);
        buffer.put((byte) tagBytes.length).put(tagBytes);
        buffer.putLong(time);
        buffer.putShort(sequence);
        buffer.putShort((short) infoBytes.length).put(infoBytes);
        return new a(buffer.array(), uploader);
    }
}
