/*
 * Creates the SQLite file common.db at schema version 1, building three tables on first open, each
 * keyed by an autoincrementing _id.
 */
package com.privetra.core;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The database behind FuiProvider: the Feedback, SavingFrequency and Media tables with the
 * columns of the provider's projections.
 */
public final class CommonDatabaseHelper extends SQLiteOpenHelper {
    public CommonDatabaseHelper(Context context) {
        // A null factory gives the default cursors; SQLiteOpenHelper compares version 1 with the
        // file's stored version to choose onCreate or onUpgrade.
        super(context, "common.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE Feedback (_id INTEGER PRIMARY KEY AUTOINCREMENT, body TEXT, time INTEGER,"
                + " type INTEGER, status INTEGER)");
        db.execSQL("CREATE TABLE SavingFrequency (_id INTEGER PRIMARY KEY AUTOINCREMENT, bitmapShape INTEGER,"
                + " majorType INTEGER, subType INTEGER, backgroundColor INTEGER, matteColor INTEGER,"
                + " frameColor INTEGER, cropped INTEGER, stampText TEXT, stampScale REAL, label TEXT,"
                + " stampType INTEGER, time INTEGER, status INTEGER, signatureText TEXT)");
        db.execSQL("CREATE TABLE Media (_id INTEGER PRIMARY KEY AUTOINCREMENT, time INTEGER, md5 TEXT,"
                + " status INTEGER, type INTEGER, size INTEGER, width INTEGER, height INTEGER,"
                + " duration INTEGER, frame INTEGER, matte INTEGER, background INTEGER, saving_size INTEGER)");
    }

    /**
     * Nothing migrates here; a fresh install at version 1 gets its schema from onCreate alone.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
