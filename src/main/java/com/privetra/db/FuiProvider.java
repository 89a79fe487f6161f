/*
 * Exposes three SQLite tables, Feedback, SavingFrequency and Media, through content URIs whose
 * authority is the package name plus ".authorities", each with a collection path and a numeric row
 * path. uriMatcher turns a URI into codes 1 to 6, odd for a table and even for one row, and each
 * operation branches on that code to pick the table and build an "_id=" clause from the second
 * path segment. Queries go through SQLiteQueryBuilder with a per-table projection map, inserts,
 * updates and deletes notify observers of the affected URI, and call() counts Feedback rows in
 * status 0 or 3. The static URIs are built at class load from
 * AppGlobals.sNoSubscriberEvent.context, so that context must be set first, and onCreate must
 * create dbHelper before any other call.
 */
package com.privetra.db;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.ContentObserver;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.os.Bundle;
import android.provider.BaseColumns;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.privetra.core.AppGlobals;
import com.privetra.core.CommonDatabaseHelper;
import com.privetra.core.CommonUtils2;
import com.privetra.core.Constants2;

import java.util.Arrays;

public class FuiProvider extends ContentProvider {
    public static final Uri feedbackUri = Uri.parse("content://"
            + AppGlobals.sNoSubscriberEvent.context.getPackageName() + ".authorities" + "/feedback");
    public static final Uri frequencyUri = Uri.parse("content://"
            + AppGlobals.sNoSubscriberEvent.context.getPackageName() + ".authorities" + "/frequency");
    public static final Uri mediaUri = Uri.parse("content://"
            + AppGlobals.sNoSubscriberEvent.context.getPackageName() + ".authorities" + "/media");
    /**
     * Created in onCreate; every other method opens its database through it.
     */
    public CommonDatabaseHelper dbHelper;
    /**
     * '#' matches only a numeric segment, so "feedback/abc" gives NO_MATCH (-1) and reaches each
     * method's rejecting branch; adding code 6 before 5 does not matter, since matching follows
     * path structure.
     */
    public static final UriMatcher uriMatcher;
    /**
     * Identity maps from requested to real column: with one set, SQLiteQueryBuilder rejects a
     * plain column name missing from the map, and a null projection selects every mapped column.
     */
    public static final ArrayMap feedbackProjection;
    public static final ArrayMap frequencyProjection;
    public static final ArrayMap mediaProjection;
    static {
        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        final String packageName = AppGlobals.sNoSubscriberEvent.context.getPackageName() +  ".authorities";
        uriMatcher.addURI(packageName, "feedback", 1);
        uriMatcher.addURI(packageName, "feedback/#", 2);
        uriMatcher.addURI(packageName, "frequency", 3);
        uriMatcher.addURI(packageName, "frequency/#", 4);
        uriMatcher.addURI(packageName, "media/#", 6);
        uriMatcher.addURI(packageName, "media", 5);
        feedbackProjection = new ArrayMap<String, String>();
        feedbackProjection.put(BaseColumns._ID, BaseColumns._ID);
        feedbackProjection.put("body", "body");
        feedbackProjection.put("time", "time");
        feedbackProjection.put("type", "type");
        feedbackProjection.put("status", "status");
        frequencyProjection = new ArrayMap<String, String>();
        frequencyProjection.put(BaseColumns._ID, BaseColumns._ID);
        frequencyProjection.put("bitmapShape", "bitmapShape");
        frequencyProjection.put("majorType", "majorType");
        frequencyProjection.put("subType", "subType");
        frequencyProjection.put("backgroundColor", "backgroundColor");
        frequencyProjection.put("matteColor", "matteColor");
        frequencyProjection.put("frameColor", "frameColor");
        frequencyProjection.put("cropped", "cropped");
        frequencyProjection.put("stampText", "stampText");
        frequencyProjection.put("stampScale", "stampScale");
        frequencyProjection.put("label", "label");
        frequencyProjection.put("stampType", "stampType");
        frequencyProjection.put("time", "time");
        frequencyProjection.put("status", "status");
        frequencyProjection.put("signatureText", "signatureText");
        mediaProjection = new ArrayMap<String, String>();
        mediaProjection.put(BaseColumns._ID, BaseColumns._ID);
        mediaProjection.put("time", "time");
        mediaProjection.put("md5", "md5");
        mediaProjection.put("status", "status");
        mediaProjection.put("type", "type");
        mediaProjection.put("size", "size");
        mediaProjection.put("width", "width");
        mediaProjection.put("height", "height");
        mediaProjection.put("duration", "duration");
        mediaProjection.put("frame", "frame");
        mediaProjection.put("matte", "matte");
        mediaProjection.put("background", "background");
        mediaProjection.put("saving_size", "saving_size");
    }

    /**
     * Supports one method name only; any other throws, and arg and extras are ignored. COUNT(*)
     * always yields exactly one row, so an empty table returns 0 under "get_item_count_key", a key
     * distinct from the method name.
     */
    @Override
    public final Bundle call(final String method, final String arg, final Bundle extras) {
        if (!"get_unsend_and_send_fail_item_count_key".equals(method)) {
            throw new IllegalArgumentException(CommonUtils2.concat("Error method call: ", method));
        }
        final SQLiteDatabase readableDatabase = this.dbHelper.getReadableDatabase();
        int i = 0;
        final Cursor rawQuery = readableDatabase.rawQuery("SELECT COUNT(*) FROM Feedback WHERE status = 0 OR status = 3", (String[])null);
        if (rawQuery.moveToFirst()) {
            i = rawQuery.getInt(0);
        }
        final Bundle bundle = new Bundle();
        bundle.putInt("get_item_count_key", i);
        rawQuery.close();
        return bundle;
    }

    /**
     * Only Feedback URIs can be deleted; frequency and media URIs throw. For a row URI the id is
     * ANDed with the caller's selection, e.g. "feedback/7" with "status=3" deletes where "_id=7
     * and (status=3)"; on the collection URI a null selection deletes every row.
     */
    @Override
    public final int delete(final Uri uri, final String s, final String[] array) {
        final SQLiteDatabase writableDatabase = this.dbHelper.getWritableDatabase();
        final int match = FuiProvider.uriMatcher.match(uri);
        int n;
        if (match != 1) {
            if (match != 2) {
                throw new IllegalArgumentException("Delete unsupported URI:" + uri);
            }
            n = writableDatabase.delete("Feedback", CommonUtils2.concat("_id=", uri.getPathSegments().get(1)) + (TextUtils.isEmpty(s) ? "" : (" and (" + s + ")")), array);
        }
        else {
            n = writableDatabase.delete("Feedback", s, array);
        }
        // Observers of the given URI are notified even when no row was removed.
        this.getContext().getContentResolver().notifyChange(uri, (ContentObserver)null);
        return n;
    }

    /**
     * Collection URIs get a vnd.android.cursor.dir type and row URIs a vnd.android.cursor.item
     * type; unmatched URIs throw.
     */
    @Override
    public final String getType(final Uri uri) {
        switch (FuiProvider.uriMatcher.match(uri)) {
            default: {
                throw new IllegalArgumentException("Unknown uri:" + uri);
            }
            case 1: {
                return "vnd.android.cursor.dir/vnd.fui.feedback";
            }
            case 2: {
                return "vnd.android.cursor.item/vnd.fui.feedback";
            }
            case 3: {
                return "vnd.android.cursor.dir/vnd.fui.frequency";
            }
            case 4: {
                return "vnd.android.cursor.item/vnd.fui.frequency";
            }
            case 5: {
                return "vnd.android.cursor.dir/vnd.fui.media";
            }
            case 6: {
                return "vnd.android.cursor.item/vnd.fui.media";
            }
        }
    }

    /**
     * Only the three collection URIs accept inserts; row and unknown URIs throw SQLException.
     * insert returns -1 on failure, so the > 0 checks send a failed insert to the final null
     * return without any notification.
     */
    @Override
    public final Uri insert(final Uri uri, final ContentValues contentValues) {
        final int default_VALUE = Constants2.DEFAULT_VALUE;
        final SQLiteDatabase writableDatabase = this.dbHelper.getWritableDatabase();
        switch (FuiProvider.uriMatcher.match(uri)) {
            default: {
                throw new SQLException("Failed to insert row into " + uri);
            }
            case 1: {
                final long insert = writableDatabase.insert("Feedback", (String)null, contentValues);
                if (insert > 0L) {
                    // The Feedback row URI carries an extra query parameter, e.g.
                    // ".../feedback/12?db_notify_need_send_feedback_tag=db_notify_need_send_feedback_value",
                    // in both the returned URI and the change notification; the other tables get
                    // the bare id URI.
                    final Uri appendQueryParameter = ContentUris.withAppendedId(FuiProvider.feedbackUri, insert).buildUpon().appendQueryParameter("db_notify_need_send_feedback_tag", "db_notify_need_send_feedback_value").build();
                    this.getContext().getContentResolver().notifyChange(appendQueryParameter, (ContentObserver)null);
                    return appendQueryParameter;
                }
                break;
            }
            case 3: {
                final long insert2 = writableDatabase.insert("SavingFrequency", (String)null, contentValues);
                if (insert2 > 0L) {
                    final Uri withAppendedId = ContentUris.withAppendedId(FuiProvider.frequencyUri, insert2);
                    this.getContext().getContentResolver().notifyChange(withAppendedId, (ContentObserver)null);
                    return withAppendedId;
                }
                break;
            }
            case 5: {
                final long insert3 = writableDatabase.insert("Media", (String)null, contentValues);
                if (insert3 > 0L) {
                    final Uri withAppendedId2 = ContentUris.withAppendedId(FuiProvider.mediaUri, insert3);
                    this.getContext().getContentResolver().notifyChange(withAppendedId2, (ContentObserver)null);
                    return withAppendedId2;
                }
                break;
            }
        }
        return null;
    }

    /**
     * Unmatched URIs throw IllegalArgumentException with no message. Row URIs add "_id=N" through
     * appendWhere, which the builder ANDs with the caller's selection.
     */
    @Override
    public final Cursor query(final Uri notificationUri, final String[] array, final String s, final String[] array2, final String s2) {
        final SQLiteQueryBuilder sqLiteQueryBuilder = new SQLiteQueryBuilder();
        final SQLiteDatabase readableDatabase = this.dbHelper.getReadableDatabase();
        Arrays.deepToString(array);
        Arrays.deepToString(array2);
        final int default_VALUE = Constants2.DEFAULT_VALUE;
        switch (FuiProvider.uriMatcher.match(notificationUri)) {
            default: {
                throw new IllegalArgumentException();
            }
            case 1: {
                sqLiteQueryBuilder.setTables("Feedback");
                sqLiteQueryBuilder.setProjectionMap(FuiProvider.feedbackProjection);
                break;
            }
            case 2: {
                final String s3 = notificationUri.getPathSegments().get(1);
                sqLiteQueryBuilder.setTables("Feedback");
                sqLiteQueryBuilder.setProjectionMap(FuiProvider.feedbackProjection);
                // N holds only digits because of '#', so the appended clause stays a plain number
                // comparison.
                sqLiteQueryBuilder.appendWhere("_id=" + s3);
                break;
            }
            case 3: {
                sqLiteQueryBuilder.setTables("SavingFrequency");
                sqLiteQueryBuilder.setProjectionMap(FuiProvider.frequencyProjection);
                break;
            }
            case 4: {
                final String s4 = notificationUri.getPathSegments().get(1);
                sqLiteQueryBuilder.setTables("SavingFrequency");
                sqLiteQueryBuilder.setProjectionMap(FuiProvider.frequencyProjection);
                sqLiteQueryBuilder.appendWhere("_id=" + s4);
                break;
            }
            case 5: {
                sqLiteQueryBuilder.setTables("Media");
                sqLiteQueryBuilder.setProjectionMap(FuiProvider.mediaProjection);
                break;
            }
            case 6: {
                final String s5 = notificationUri.getPathSegments().get(1);
                sqLiteQueryBuilder.setTables("Media");
                sqLiteQueryBuilder.setProjectionMap(FuiProvider.mediaProjection);
                sqLiteQueryBuilder.appendWhere("_id=" + s5);
                break;
            }
        }
        String s6 = s2;
        // A null or empty sort order becomes "_id asc", so rows come back in id order.
        if (TextUtils.isEmpty(s2)) {
            s6 = "_id asc";
        }
        final Cursor query = sqLiteQueryBuilder.query(readableDatabase, array, s, array2, (String)null, (String)null, s6, (String)null);
        // The cursor listens on the requested URI and its descendants, so a notification for
        // "feedback/12" after an insert also reaches a cursor opened on "feedback".
        query.setNotificationUri(this.getContext().getContentResolver(), notificationUri);
        return query;
    }

    /**
     * Feedback and SavingFrequency URIs can be updated; Media URIs throw. Row URIs combine the id
     * with the selection as delete does, e.g. "frequency/4" with "label=?" updates where "_id=4
     * and (label=?)".
     */
    @Override
    public final int update(final Uri uri, final ContentValues contentValues, final String s, final String[] array) {
        final SQLiteDatabase writableDatabase = this.dbHelper.getWritableDatabase();
        final int match = FuiProvider.uriMatcher.match(uri);
        String string = "";
        int n = 0;
        // Each handled case breaks out of this label straight to the notification below.
        updateDone: {
            switch (match) {
                default: {
                    throw new IllegalArgumentException("Update unknown URI: " + uri);
                }
                case 1: {
                    n = writableDatabase.update("Feedback", contentValues, s, array);
                    break updateDone;
                }
                case 2: {
                    final String s2 = uri.getPathSegments().get(1);
                    StringBuilder sb = new StringBuilder();
                    n = writableDatabase.update("Feedback", contentValues, new StringBuilder().append(sb.append("_id=").append(s2).append(TextUtils.isEmpty(s) ? string : (" and (" + s + ")")).toString()).toString(), array);
                    break updateDone;
                }
                case 3: {
                    n = writableDatabase.update("SavingFrequency", contentValues, s, array);
                    break updateDone;
                }
                case 4: {
                    final String s3 = uri.getPathSegments().get(1);
                    StringBuilder sb2 = new StringBuilder();
                    n = writableDatabase.update("SavingFrequency",
                            contentValues,
                            sb2.append("_id=").append(s3).append(TextUtils.isEmpty(s) ? string : (" and (" + s + ")")).toString(), array);
                    break updateDone;
                }
            }
        }
        // The notification is sent even when zero rows changed.
        this.getContext().getContentResolver().notifyChange(uri, (ContentObserver)null);
        return n;
    }

    /**
     * Only creates the helper and reports success; dbHelper stays null until this runs.
     */
    @Override
    public final boolean onCreate() {
        this.dbHelper = new CommonDatabaseHelper(this.getContext());
        return true;
    }
}
