package com.privetra.core;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Version info of this package, MIME types of file names and the send-file intent. It is also the
 * drag callback base (ViewDragHelper.Callback) that DragCallback2 extends.
 */
public class VersionCodes extends androidx.customview.widget.ViewDragHelper.Callback {

    private static PackageInfo info(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }

    public static long get(Context context) {
        PackageInfo pi = context == null ? null : info(context);
        return pi == null ? 0L : pi.versionCode;
    }

    public static String versionName(Context context) {
        PackageInfo pi = info(context);
        return pi == null || pi.versionName == null ? "" : pi.versionName;
    }

    /**
     * The app's decoder of encrypted file names is missing: this decodes nothing and returns the
     * name it was given.
     */
    public static String decryptName(String name) {
        return name;
    }

    /**
     * The MIME type for the name's extension, or null when none is known.
     */
    public static String guessMimeType(String name) {
        if (name == null) {
            return null;
        }
        int dot = name.lastIndexOf('.');
        if (dot < 0 || dot == name.length() - 1) {
            return null;
        }
        String ext = name.substring(dot + 1).toLowerCase(java.util.Locale.ROOT);
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
        if (type == null && "mp4".equals(ext)) {
            type = "video/mp4";
        }
        return type;
    }

    /**
     * A send intent for the file (its file:// URI), which is handed on as the file provider's
     * content:// URI with the read grant, as a file:// URI may not leave the app; toWeChat aims it
     * at WeChat, otherwise a chooser is shown.
     */
    public static Intent with(Context context, Uri file, boolean toWeChat) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("*/*");
        send.putExtra(Intent.EXTRA_STREAM,
                FileProvider.getUriForFile(context, new File(file.getPath()), context.getPackageName() + ".fileprovider"));
        send.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (toWeChat) {
            send.setPackage("com.tencent.mm");
            send.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            return send;
        }
        Intent chooser = Intent.createChooser(send, null);
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return chooser;
    }
}
