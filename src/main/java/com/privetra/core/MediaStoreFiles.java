/*
 * Exports an app file into a shared storage folder and removes such exports again, with the path
 * chosen by API level. Below API 29 it copies with plain file streams: into the public folder when
 * storage permission is held, otherwise into a copy of that folder layout under the app cache.
 * From API 29 it goes through MediaStore: it reuses or inserts a pending row, streams the bytes
 * into it, then clears the pending flag. findMediaUri and isReusableEntry decide whether a row is
 * reused, and removeMediaEntry and deleteStorageFile clear leftovers. notifyRecoverable turns a
 * recoverable security failure into a notification that asks the user for access.
 */
package com.privetra.core;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.RecoverableSecurityException;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Android 10+（API 29+）分区存储友好的文件导出/删除工具。
 * 参考做法：使用 MediaStore + ContentResolver 将文件插入公共目录（Downloads/Pictures/...），
 * pending 标记完成后可在文件管理器/相册中可见。
 */
public abstract class MediaStoreFiles {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Copies until read returns -1 and flushes, but closes neither stream; every caller closes
     * both itself. For a 20,000-byte source, the loop writes 8192, then 8192, then 3616 bytes, and
     * then stops.
     */
    public static void copyStream(InputStream inputStream, OutputStream outputStream) throws IOException {
        byte[] buffer = new byte[8192];
        while (true) {
            int read = inputStream.read(buffer);
            if (read == -1) {
                break;
            }
            outputStream.write(buffer, 0, read);
        }
        outputStream.flush();
    }

    /**
     * Returns a file Uri for the exported copy when a filesystem path is known, the MediaStore
     * content Uri when only that exists, or null on any handled failure. On API 29 and later,
     * directory and subDirectory become the MediaStore relative_path.
     */
    public static Uri exportFile(Context context, File file, String subDirectory, String directory) {
        String path;
        try {
            if (Build.VERSION.SDK_INT < 29) {
                // Without write access, the copy goes under the app cache in
                // directory/subDirectory, so a Uri is still returned but the file is not public.
                // deleteFromStorage removes this cache copy too.
                if (!hasStoragePermission(context)) {
                    // A missing source file yields null on this branch without creating any
                    // folder.
                    if (file.exists()) {
                        File cacheDir = new File(context.getCacheDir(), InterpolationUtil.appendBoth(InterpolationUtil.newBuilder(directory), File.separator, subDirectory));
                        if (cacheDir.exists() || cacheDir.mkdirs()) {
                            String name = file.getName();
                            File cacheFile = new File(cacheDir, name);
                            // An older copy with the same name is deleted first, so the stream
                            // writes into a new file.
                            if (cacheFile.exists()) {
                                cacheFile.delete();
                            }
                            try {
                                InputStream inputStream = new FileInputStream(file);
                                try {
                                    OutputStream outputStream = new FileOutputStream(cacheFile);
                                    try {
                                        copyStream(inputStream, outputStream);
                                        outputStream.close();
                                        inputStream.close();
                                        return Uri.fromFile(cacheFile);
                                    } catch (Throwable e) {
                                        try {
                                            outputStream.close();
                                        } catch (Throwable suppressed) {
                                            e.addSuppressed(suppressed);
                                        }
                                        throw e;
                                    }
                                } catch (Throwable e) {
                                    try {
                                        inputStream.close();
                                    } catch (Throwable suppressed) {
                                        e.addSuppressed(suppressed);
                                    }
                                    throw e;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                return null;
                            }
                        }
                        return null;
                    }
                    return null;
                }
                String publicName = file.getName();
                File publicDir = new File(Environment.getExternalStoragePublicDirectory(directory), subDirectory);
                // If the public folder can't be created, control falls through to the shared
                // return null at the end.
                if (publicDir.exists() || publicDir.mkdirs()) {
                    File publicFile = new File(publicDir, publicName);
                    if (publicFile.exists()) {
                        publicFile.delete();
                    }
                    try {
                        InputStream inputStream = new FileInputStream(file);
                        try {
                            OutputStream outputStream = new FileOutputStream(publicFile);
                            try {
                                copyStream(inputStream, outputStream);
                                outputStream.close();
                                inputStream.close();
                                // The media scan lets galleries and file managers index the new
                                // public file. It takes the same MIME guess that MediaStore gets
                                // on newer systems.
                                MediaScannerConnection.scanFile(context, new String[]{publicFile.getAbsolutePath()}, new String[]{getMimeType(publicName)}, null);
                                return Uri.fromFile(publicFile);
                            } catch (Throwable e) {
                                try {
                                    outputStream.close();
                                } catch (Throwable suppressed) {
                                    e.addSuppressed(suppressed);
                                }
                                throw e;
                            }
                        } catch (Throwable e) {
                            try {
                                inputStream.close();
                            } catch (Throwable suppressed) {
                                e.addSuppressed(suppressed);
                            }
                            throw e;
                        }
                    } catch (Exception e) {
                        // On this branch, a copy failure yields null without a log entry.
                        return null;
                    }
                }
            } else {
                int level = LogConfig.LEVEL;
                String name = file.getName();
                long currentTimeMillis = System.currentTimeMillis();
                ContentResolver contentResolver = context.getContentResolver();
                // The lookup includes pending and trashed rows, but only a row with exactly this
                // name that is not trashed is reused. A row left by an interrupted export is
                // reused and overwritten instead of a second row being inserted for the same name.
                Uri existingUri = findMediaUri(context, subDirectory, name, directory, false);
                if (existingUri != null && !isReusableEntry(contentResolver, existingUri, name)) {
                    existingUri = null;
                }
                Uri targetUri = existingUri;
                if (existingUri == null) {
                    // Runs only when no reusable row matched. It clears an exact-name row and any
                    // file already at the target path before the insert.
                    removeMediaEntry(context, subDirectory, directory, name);
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("_display_name", name);
                    contentValues.put("mime_type", getMimeType(name));
                    // Example: directory "Download", subDirectory "exports" and name "a.pdf" give
                    // relative_path "Download/exports/", in the Downloads collection with type
                    // application/pdf.
                    contentValues.put("relative_path", directory + "/" + subDirectory + "/");
                    // MediaStore date columns are in seconds. For example, 5,999 ms becomes 5
                    // after integer division.
                    long seconds = currentTimeMillis / 1000;
                    contentValues.put("date_added", Long.valueOf(seconds));
                    contentValues.put("date_modified", Long.valueOf(seconds));
                    // The row starts pending, so other apps don't list the item until the bytes
                    // are written and the flag is cleared below.
                    contentValues.put("is_pending", 1);
                    targetUri = contentResolver.insert(mediaUriForDirectory(directory), contentValues);
                }
                if (targetUri != null) {
                    try {
                        InputStream inputStream = new FileInputStream(file);
                        try {
                            // Mode "wt" truncates, so a reused row that held a longer file keeps
                            // no old bytes after the new content.
                            OutputStream outputStream = contentResolver.openOutputStream(targetUri, "wt");
                            try {
                                if (outputStream == null) {
                                    inputStream.close();
                                    return null;
                                }
                                copyStream(inputStream, outputStream);
                                ContentValues pendingValues = new ContentValues();
                                pendingValues.put("is_pending", 0);
                                // Clearing is_pending only after the copy makes the item visible
                                // with complete content.
                                contentResolver.update(targetUri, pendingValues, null, null);
                                // A file-scheme Uri already carries its path. A content Uri is
                                // asked for its _data column to get a filesystem path.
                                if ("file".equals(targetUri.getScheme())) {
                                    path = targetUri.getPath();
                                } else {
                                    Cursor cursor = context.getContentResolver().query(targetUri, new String[]{"_data"}, null, null, null);
                                    if (cursor != null && cursor.moveToFirst()) {
                                        String string = cursor.getString(0);
                                        cursor.close();
                                        path = string;
                                    } else {
                                        if (cursor != null) {
                                            cursor.close();
                                        }
                                        path = null;
                                    }
                                }
                                // With no known path, the content Uri itself is returned. It is
                                // still valid for ContentResolver access.
                                if (TextUtils.isEmpty(path)) {
                                    outputStream.close();
                                    inputStream.close();
                                    return targetUri;
                                }
                                File mediaFile = new File(path);
                                if (!mediaFile.getName().equalsIgnoreCase(name)) {
                                    mediaFile.getName();
                                }
                                Uri fileUri = Uri.fromFile(mediaFile);
                                outputStream.close();
                                inputStream.close();
                                return fileUri;
                            } catch (Throwable e) {
                                if (outputStream != null) {
                                    try {
                                        outputStream.close();
                                    } catch (Throwable suppressed) {
                                        e.addSuppressed(suppressed);
                                    }
                                }
                                throw e;
                            }
                        } catch (Throwable e) {
                            try {
                                inputStream.close();
                            } catch (Throwable suppressed) {
                                e.addSuppressed(suppressed);
                            }
                            throw e;
                        }
                    } catch (Exception exception) {
                        // If a recoverable security failure was turned into a notification, no
                        // cleanup runs, so the row stays in place for a retry after the user
                        // grants access.
                        if (!notifyRecoverable(context, exception)) {
                            PendingEntryCleanup cleanup = new PendingEntryCleanup(targetUri, contentResolver, exception, 0);
                            // A row inserted by this call is cleaned up on any other failure, and
                            // then the exact-name row and file are removed as well. A reused row
                            // is only cleaned up when the failure is a missing file or a security
                            // error.
                            if (existingUri == null) {
                                cleanup.run();
                                removeMediaEntry(context, subDirectory, directory, name);
                            } else if ((exception instanceof FileNotFoundException) || (exception instanceof SecurityException)) {
                                cleanup.run();
                            }
                        }
                    }
                }
            }
            return null;
        } catch (Throwable undeclared) {
            // rethrow never returns normally. The throw in front only marks this path as ending,
            // so any Error or other throwable passes on unchanged.
            throw rethrow(undeclared);
        }
    }

    /**
     * Returns the content Uri of the most recently modified row in directory/subDirectory whose
     * name starts with displayName, or null below API 29, on no match, or on any query error.
     */
    public static Uri findMediaUri(Context context, String subDirectory, String displayName, String directory, boolean onlyVisible) {
        if (Build.VERSION.SDK_INT < 29) {
            return null;
        }
        ContentResolver contentResolver = context.getContentResolver();
        Uri collectionUri = mediaUriForDirectory(directory);
        // With onlyVisible false, the query parameters make MediaStore also return pending and
        // trashed rows. This lets exportFile find a row left by an earlier interrupted export.
        Uri queryUri = onlyVisible ? collectionUri : collectionUri.buildUpon().appendQueryParameter("includePending", "1").appendQueryParameter("includeTrashed", "1").build();
        String relativePath = directory + "/" + subDirectory + "/";
        String[] selectionArgs = {InterpolationUtil.concat(displayName, "%"), relativePath};
        String selection = "_display_name LIKE ? AND relative_path=?";
        if (onlyVisible) {
            // Visible-only lookups also require is_pending 0. From API 30, is_trashed 0 is added,
            // because that column is checked only there.
            selectionArgs = new String[]{InterpolationUtil.concat(displayName, "%"), relativePath, "0"};
            selection = "_display_name LIKE ? AND relative_path=? AND is_pending=?";
            if (Build.VERSION.SDK_INT >= 30) {
                selectionArgs = new String[]{InterpolationUtil.concat(displayName, "%"), relativePath, "0", "0"};
                selection = "_display_name LIKE ? AND relative_path=? AND is_pending=? AND is_trashed=?";
            }
        }
        try {
            // Sorting by date_modified descending means moveToFirst lands on the newest match when
            // several names share the prefix.
            Cursor cursor = contentResolver.query(queryUri, new String[]{"_id", "_display_name"}, selection, selectionArgs, "date_modified DESC");
            if (cursor != null) {
                try {
                    if (cursor.moveToFirst()) {
                        long id = cursor.getLong(0);
                        String string = cursor.getString(1);
                        cursor.close();
                        // The id is appended to the plain collection Uri, without the include
                        // parameters, so it points to one row.
                        Uri withAppendedId = ContentUris.withAppendedId(collectionUri, id);
                        new StringBuilder().append(relativePath).append(string);
                        int level = LogConfig.LEVEL;
                        return withAppendedId;
                    }
                } catch (Throwable e) {
                    try {
                        cursor.close();
                    } catch (Throwable suppressed) {
                        e.addSuppressed(suppressed);
                    }
                    throw e;
                }
            }
            if (cursor != null) {
                cursor.close();
            }
            return null;
        } catch (Exception e) {
            int level = LogConfig.LEVEL;
            return null;
        }
    }

    /**
     * On API 29 and later, it deletes every row in the folder whose name starts with displayName,
     * including pending and trashed ones, and then the file at the public path. Below API 29, only
     * the public file is deleted. In both cases, the cache copy made by exportFile without
     * permission is deleted last.
     */
    public static void deleteFromStorage(Context context, String subDirectory, String displayName, String directory) {
        if (Build.VERSION.SDK_INT >= 29) {
            if (Build.VERSION.SDK_INT >= 29) {
                ContentResolver contentResolver = context.getContentResolver();
                Uri queryUri = mediaUriForDirectory(directory).buildUpon().appendQueryParameter("includePending", "1").appendQueryParameter("includeTrashed", "1").build();
                try {
                    // Unlike removeMediaEntry, this match uses LIKE with a trailing %, so it can
                    // remove more than one row with a shared name prefix.
                    contentResolver.delete(queryUri, "relative_path=? AND _display_name LIKE ?", new String[]{directory + "/" + subDirectory + "/", InterpolationUtil.concat(displayName, "%")});
                    int level = LogConfig.LEVEL;
                    deleteStorageFile(directory, subDirectory, displayName);
                } catch (Exception e) {
                    // If deleting another app's row throws a recoverable security error, the user
                    // gets a notification instead of the error passing on. The direct file delete
                    // is skipped in that case.
                    notifyRecoverable(context, e);
                }
            }
        } else {
            File file = new File(Environment.getExternalStoragePublicDirectory(directory), InterpolationUtil.appendBoth(InterpolationUtil.newBuilder(subDirectory), File.separator, displayName));
            if (file.exists()) {
                file.delete();
            }
        }
        File cacheFile = new File(context.getCacheDir(), InterpolationUtil.newBuilder(directory).append(File.separator).append(subDirectory).append(File.separator).append(displayName).toString());
        if (cacheFile.exists()) {
            cacheFile.delete();
        }
    }

    /**
     * From API 30, only all-files access counts. Below that, the app must hold
     * WRITE_EXTERNAL_STORAGE for its own pid and uid, where a check result of 0 means granted.
     */
    public static boolean hasStoragePermission(Context context) {
        if (Build.VERSION.SDK_INT >= 30) {
            return Environment.isExternalStorageManager();
        }
        Object lock = SharedLock.LOCK;
        int checkPermission = context.checkPermission("android.permission.WRITE_EXTERNAL_STORAGE", android.os.Process.myPid(), android.os.Process.myUid());
        return checkPermission == 0;
    }

    /**
     * Pictures and DCIM map to images, Movies to video, Music to audio, and any other name to
     * Downloads. Below API 29 it returns null, so callers that call buildUpon on the result must
     * run only on API 29 and later.
     */
    public static Uri mediaUriForDirectory(String directory) {
        if (Build.VERSION.SDK_INT < 29) {
            return null;
        }
        if (Environment.DIRECTORY_PICTURES.equals(directory) || Environment.DIRECTORY_DCIM.equals(directory)) {
            return MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        }
        if (Environment.DIRECTORY_MOVIES.equals(directory)) {
            return MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        }
        if (Environment.DIRECTORY_MUSIC.equals(directory)) {
            return MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        }
        return MediaStore.Downloads.EXTERNAL_CONTENT_URI;
    }

    /**
     * Removes only the row whose name equals displayName exactly, including pending and trashed
     * ones, and then deletes the matching public file. A failing delete is swallowed, so the file
     * removal still runs.
     */
    public static void removeMediaEntry(Context context, String subDirectory, String directory, String displayName) {
        ContentResolver contentResolver = context.getContentResolver();
        String relativePath = directory + "/" + subDirectory + "/";
        Uri queryUri = mediaUriForDirectory(directory).buildUpon().appendQueryParameter("includePending", "1").appendQueryParameter("includeTrashed", "1").build();
        try {
            if (contentResolver.delete(queryUri, "relative_path=? AND _display_name=?", new String[]{relativePath, displayName}) > 0) {
                int level = LogConfig.LEVEL;
            }
        } catch (Exception e) {
            int level = LogConfig.LEVEL;
        }
        deleteStorageFile(directory, subDirectory, displayName);
    }

    public static void deleteStorageFile(String directory, String subDirectory, String displayName) {
        // The path is the public folder for directory, then subDirectory, then displayName,
        // matching the relative_path used for MediaStore rows.
        File file = new File(Environment.getExternalStoragePublicDirectory(directory), InterpolationUtil.appendBoth(InterpolationUtil.newBuilder(subDirectory), File.separator, displayName));
        if (file.exists()) {
            boolean delete = file.delete();
            int level = LogConfig.LEVEL;
            if (!delete) {
                file.getParentFile().delete();
            }
        }
    }

    /**
     * Accepts the exception itself or its direct cause, only one level deep. Returns true only
     * when a notification was posted, which exportFile uses to skip cleanup.
     */
    public static boolean notifyRecoverable(Context context, Exception exception) {
        RecoverableSecurityException recoverableSecurityException = null;
        if (exception instanceof RecoverableSecurityException) {
            recoverableSecurityException = (RecoverableSecurityException) exception;
        } else if (exception.getCause() instanceof RecoverableSecurityException) {
            recoverableSecurityException = (RecoverableSecurityException) exception.getCause();
        }
        if (recoverableSecurityException != null && Build.VERSION.SDK_INT >= 29) {
            // Tapping the notification launches the system's permission prompt for the blocked
            // item.
            PendingIntent actionIntent = recoverableSecurityException.getUserAction().getActionIntent();
            NotificationManager notificationManager = (NotificationManager) context.getSystemService("notification");
            NotificationCompatBuilder builder = new NotificationCompatBuilder(context, "migration_channel");
            Notification notification = builder.notification;
            notification.icon = 2131230880;
            String title = "发现旧版数据";
            // Title and text are capped at 5120 characters. Both literals are shorter, so they
            // pass through whole.
            builder.contentTitle = title.length() > 5120 ? title.subSequence(0, 5120) : "发现旧版数据";
            String text = "点击以授权读取和恢复";
            builder.contentText = text.length() > 5120 ? text.subSequence(0, 5120) : "点击以授权读取和恢复";
            builder.contentIntent = actionIntent;
            notification.flags |= 16;
            // The fixed id 1001 means a later call replaces the earlier notification instead of
            // adding a second one.
            notificationManager.notify(1001, builder.build());
            return true;
        }
        return false;
    }

    public static String getMimeType(String fileName) {
        // Matching is case-insensitive and goes by suffix only, so "Report.JPEG" gives image/jpeg
        // and an unknown or missing extension gives application/octet-stream.
        String lowerName = fileName.toLowerCase();
        return lowerName.endsWith(".pdf") ? "application/pdf" : lowerName.endsWith(".doc") ? "application/msword" : lowerName.endsWith(".docx") ? "application/vnd.openxmlformats-officedocument.wordprocessingml.document" : lowerName.endsWith(".xls") ? "application/vnd.ms-excel" : lowerName.endsWith(".xlsx") ? "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet" : lowerName.endsWith(".zip") ? "application/zip" : lowerName.endsWith(".txt") ? "text/plain" : lowerName.endsWith(".png") ? "image/png" : lowerName.endsWith(".jpg") || lowerName.endsWith(".jpeg") ? "image/jpeg" : lowerName.endsWith(".webp") ? "image/webp" : lowerName.endsWith(".gif") ? "image/gif" : "application/octet-stream";
    }

    // True when the row has exactly this display name and, on API 30 and later, is not trashed.
    private static boolean isReusableEntry(ContentResolver contentResolver, Uri uri, String name) {
        boolean trashAware = Build.VERSION.SDK_INT >= 30;
        String[] projection = trashAware ? new String[]{"_display_name", "is_trashed"} : new String[]{"_display_name"};
        // The include parameters are needed here as well, or a pending or trashed row would return
        // no cursor row and never count as reusable.
        Uri queryUri = uri.buildUpon().appendQueryParameter("includePending", "1").appendQueryParameter("includeTrashed", "1").build();
        try {
            Cursor cursor = contentResolver.query(queryUri, projection, null, null, null);
            if (cursor == null) {
                return false;
            }
            try {
                // Any query error or empty result counts as not reusable, so exportFile then
                // inserts a new row.
                return cursor.moveToFirst() && name.equals(cursor.getString(0)) && (!trashAware || cursor.getInt(1) == 0);
            } finally {
                cursor.close();
            }
        } catch (Exception e) {
            return false;
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
