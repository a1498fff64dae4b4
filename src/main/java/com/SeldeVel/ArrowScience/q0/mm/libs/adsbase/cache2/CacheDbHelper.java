/*
 * Opens the cache2.db SQLite database at version 1 and creates its single table the first time it
 * is opened.
 */
package com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.cache2;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

class CacheDbHelper extends SQLiteOpenHelper {

    static final String TABLE_NAME = "cache2";

    CacheDbHelper(Context context) {
        super(context, "cache2.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The columns the queries name: "d" (expiry) and "" (every other field)
        db.execSQL("CREATE TABLE " + TABLE_NAME + " (\"\" TEXT, d INTEGER)");
    }

    /**
     * This is empty, so raising the version number keeps the old table unchanged.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
