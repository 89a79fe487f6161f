package com.privetra.core;

import android.app.Dialog;

/**
 * Small dialog, log and text helpers shared by the pay and upgrade screens.
 * decode() stands for the app's decoder of its hidden strings, which is missing: it decodes
 * nothing and returns the bytes of what it was given.
 */
public class Base64Decoder {

    public Base64Decoder() {
    }

    /** Missing decoder: returns the given text's bytes unchanged. */
    public static byte[] decode(String text) {
        return text == null ? null : text.getBytes();
    }

    /** Gzips the bytes (the log upload's "Content-Encoding: Gzip" body). */
    public static byte[] encode(byte[] data) throws java.io.IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        try (java.util.zip.GZIPOutputStream gzip = new java.util.zip.GZIPOutputStream(out)) {
            gzip.write(data);
        }
        return out.toByteArray();
    }

    /** Gunzips bytes that encode gave. */
    public static byte[] decode(byte[] data) throws java.io.IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        try (java.util.zip.GZIPInputStream gzip = new java.util.zip.GZIPInputStream(
                new java.io.ByteArrayInputStream(data))) {
            byte[] buffer = new byte[4096];
            int n;
            while ((n = gzip.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        }
        return out.toByteArray();
    }

    public static void log(String text) {
        LoggerHolder.LOGGER.writeLine(text);
    }

    /** Shows the dialog; the tag names it in the log. */
    public static void showDialog(Dialog dialog, String tag) {
        setDialogTag(dialog, tag);
    }

    public static void show(Dialog dialog, String tag) {
        setDialogTag(dialog, tag);
    }

    public static void setDialogTag(Dialog dialog, String tag) {
        log("dialog:" + tag);
        dialog.show();
    }

    /**
     * A product type as text: the type counts months (12 and its multiples as years), a negative
     * type counts uses, and 2016 is the lifetime membership.
     */
    public static String productTypeName(int type) {
        if (type == 2016) {
            return "终身会员";
        }
        if (type < 0) {
            return (-type) + "次";
        }
        if (type == 0) {
            return "体验";
        }
        if (type % 12 == 0) {
            return (type / 12) + "年";
        }
        return type + "个月";
    }
}
