/*
 * Stores CacheEntry rows in an SQLite table opened through CacheDbHelper, passing the key, type,
 * group and extra strings through XorCipher on write and back on read. One process-wide instance
 * holds the helper. Each operation opens the database, runs one query, insert, update or delete,
 * and then closes the cursor and database in a finally block. Every operation synchronizes on the
 * same interned string literal, so calls from different threads run one at a time. Failures are
 * swallowed and come back as null or false, so callers must read those results as "nothing done".
 */
package com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.cache2;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.SeldeVel.ArrowScience.q0.mm.libs.common.util.StringUtils;
import com.SeldeVel.ArrowScience.ads.mm.libs.support.cipher.XorCipher;

import java.util.ArrayList;
import java.util.List;

class CacheDatabase {

    /**
     * Created once by getInstance; the static helper is assigned by the constructor, which runs
     * only on that first call.
     */
    private static CacheDatabase instance = null;
    private static CacheDbHelper helper = null;

    private CacheDatabase(Context context) {
        if (context == null) { throw new NullPointerException("Context must not be null"); }
        helper = new CacheDbHelper(context);
    }

    /**
     * Class-level synchronization stops two threads from building two instances, and the
     * application context is stored so an Activity is not held. A null context fails with a
     * NullPointerException from getApplicationContext before the constructor's own check.
     */
    static synchronized CacheDatabase getInstance(Context context) {
        if (instance == null) {
            instance = new CacheDatabase(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Close errors are ignored because this runs inside finally blocks, where a throw would
     * replace the method's result.
     */
    private void closeCursor(Cursor cursor) {
        if (cursor != null) {
            try {
                cursor.close();
            } catch (Throwable t) {

            }
        }
    }

    private boolean isOpen(SQLiteDatabase db) {
        return db != null && db.isOpen();
    }

    private void closeDatabase(SQLiteDatabase db) {
        try {
            if (isOpen(db)) {
                db.close();
            }
        } catch (Throwable t) {

        }
    }

    /**
     * Returns the first matching row decoded into a CacheEntry. It returns null for a blank key, a
     * closed database, no rows, or any failure while reading.
     */
    CacheEntry findByKey(String key) {
        if (StringUtils.isAnyBlank(key)) { return null; }

        // String literals are interned, so this lock is shared with the other methods here that
        // use the same literal.
        synchronized ("lock") {
            SQLiteDatabase db = null;
            Cursor cursor = null;
            try {
                db = helper.getWritableDatabase();
                if (!isOpen(db)) { return null; }

                // Keys are stored encoded, so the lookup argument has to be encoded the same way
                // to match.
                String newKey = XorCipher.encrypt(key, "lock");
                cursor = db.query(CacheDbHelper.TABLE_NAME, null, "", new String[]{newKey}, null, null, "");
                if (cursor.getCount() == 0) { return null; }

                while (cursor.moveToNext()) {
                    CacheEntry entry = new CacheEntry();
                    // createdAt must parse. A null or non-numeric value throws, is caught below,
                    // and makes the whole lookup return null.
                    entry.createdAt = Long.parseLong(cursor.getString(cursor.getColumnIndex("")));
                    try {
                        // insert skips lastSentAt and delayMillis when they are not positive, so a
                        // null or bad value here just leaves the field at 0.
                        entry.lastSentAt = Long.parseLong(cursor.getString(cursor.getColumnIndex("")));
                    } catch (Throwable t) {
                    }

                    entry.key = XorCipher.decrypt(cursor.getString(cursor.getColumnIndex("")), "lock");
                    entry.type = Integer.parseInt(XorCipher.decrypt(cursor.getString(cursor.getColumnIndex("")), "lock"));
                    entry.expiresAt = Long.parseLong(cursor.getString(cursor.getColumnIndex("")));
                    entry.group = XorCipher.decrypt(cursor.getString(cursor.getColumnIndex("")), "lock");
                    try {
                        entry.delayMillis = Long.parseLong(cursor.getString(cursor.getColumnIndex("")));
                    } catch (Throwable t) {

                    }
                    entry.extra = XorCipher.decrypt(cursor.getString(cursor.getColumnIndex("")), "lock");

                    // Only the first row is used, because the loop returns on its first pass.
                    return entry;
                }
            } catch (Throwable tr) {
            } finally {
                // The cursor is closed before the database it reads from.
                closeCursor(cursor);
                closeDatabase(db);
            }
        }
        return null;
    }

    /**
     * Deletes rows whose d value is above 0 and below the current time. Returns true if at least
     * one row was removed.
     */
    boolean deleteExpired() {
        boolean result = false;
        synchronized ("lock") {
            SQLiteDatabase db = null;
            try {
                db = helper.getWritableDatabase();
                if (!isOpen(db)) { return false; }

                long currentTime = System.currentTimeMillis();
                int ret = db.delete(CacheDbHelper.TABLE_NAME,
                        "d>? and d<?",
                        new String[]{"0", Long.toString(currentTime)});

                if (ret != 0) { result = true; }
            } catch (Throwable t) {
            } finally {
                closeDatabase(db);
            }
        }
        return result;
    }

    boolean insert(CacheEntry entry) {
        boolean result = false;
        // isValid needs a non-blank key, a type of 0 or more, and expiresAt later than a non-zero
        // createdAt.
        if (entry == null) { return false; } else if (!entry.isValid()) { return false; }

        synchronized ("lock") {
            SQLiteDatabase db = null;
            try {
                db = helper.getWritableDatabase();
                if (!isOpen(db)) { return false; }

                String newKey = XorCipher.encrypt(entry.key, "lock");
                String newType = XorCipher.encrypt(entry.type + "", "lock");
                ContentValues values = new ContentValues();
                values.put("", entry.createdAt);
                values.put("", newKey);
                values.put("", newType);
                values.put("", entry.expiresAt);
                // Optional fields are only put when set, so unset ones stay absent from the row.
                // The readers then skip them through their own try blocks.
                if (entry.lastSentAt > 0) {
                    values.put("", entry.lastSentAt);
                }
                if (!StringUtils.isAnyBlank(entry.group)) {
                    values.put("", XorCipher.encrypt(entry.group, "lock"));
                }
                if (entry.delayMillis > 0) {
                    values.put("", entry.delayMillis);
                }
                if (!StringUtils.isAnyBlank(entry.extra)) {
                    values.put("", XorCipher.encrypt(entry.extra, "lock"));
                }

                long ret = -1;
                try {
                    // insertOrThrow raises an exception instead of returning -1. Catching it keeps
                    // ret at -1, so both failure paths give false.
                    ret = db.insertOrThrow(CacheDbHelper.TABLE_NAME, null, values);
                } catch (Throwable t) {
                }

                if (-1 != ret) { result = true; }
            } catch (Throwable t) {
            } finally {
                closeDatabase(db);
            }
        }

        return result;
    }

    /**
     * Returns the entries not sent since they were created. Returns null, not an empty list, when
     * the database is closed, the table is empty or reading fails. The list itself can be empty if
     * every row is skipped.
     */
    List loadAll() {
        synchronized ("lock") {
            SQLiteDatabase db = null;
            Cursor cursor = null;
            try {
                db = helper.getReadableDatabase();
                if (!isOpen(db)) { return null; }

                cursor = db.query(CacheDbHelper.TABLE_NAME, null, null, null, null, null, "");
                if (cursor.getCount() == 0) { return null; }

                List list = new ArrayList();
                while (cursor.moveToNext()) {
                    // Each row is parsed in its own try, so one bad row is dropped and the rest
                    // still load.
                    try {
                        CacheEntry entry = new CacheEntry();
                        entry.createdAt = Long.parseLong(cursor.getString(cursor.getColumnIndex("")));
                        try {
                            entry.lastSentAt = Long.parseLong(cursor.getString(cursor.getColumnIndex("")));
                        } catch (Throwable t) {
                        }
                        // Entries already sent after their creation are skipped
                        if (entry.lastSentAt > entry.createdAt) { continue; }

                        entry.key = XorCipher.decrypt(cursor.getString(cursor.getColumnIndex("")), "lock");
                        entry.type = Integer.parseInt(XorCipher.decrypt(cursor.getString(cursor.getColumnIndex("")), "lock"));
                        entry.expiresAt = Long.parseLong(cursor.getString(cursor.getColumnIndex("")));
                        entry.group = XorCipher.decrypt(cursor.getString(cursor.getColumnIndex("")), "lock");
                        try {
                            entry.delayMillis = Long.parseLong(cursor.getString(cursor.getColumnIndex("")));
                        } catch (Throwable t) {

                        }
                        entry.extra = XorCipher.decrypt(cursor.getString(cursor.getColumnIndex("")), "lock");
                        list.add(entry);
                    } catch (Throwable tr) {
                        continue;
                    }
                }

                return list;
            } catch (Throwable tr) {
            } finally {
                closeCursor(cursor);
                closeDatabase(db);
            }
        }
        return null;
    }

    /**
     * Writes only lastSentAt, to rows matching the encoded key.
     */
    boolean update(CacheEntry entry) {
        boolean result = false;
        if (entry == null) { return false; } else if (!entry.isValid()) { return false; }

        synchronized ("lock") {
            SQLiteDatabase db = null;
            try {
                db = helper.getWritableDatabase();
                if (!isOpen(db)) { return false; }

                // This check runs after the database is opened, so the early return still reaches
                // the finally block that closes it.
                if (entry.lastSentAt <= 0) { return false; }
                ContentValues values = new ContentValues();
                values.put("", entry.lastSentAt);

                String newKey = XorCipher.encrypt(entry.key, "lock");
                long ret = -1;
                try {
                    ret = db.update(CacheDbHelper.TABLE_NAME, values, "", new String[]{newKey});
                } catch (Throwable t) {
                }

                // True only when at least one row matched the key.
                if (ret > 0) { result = true; }
            } catch (Throwable t) {
            } finally {
                closeDatabase(db);
            }
        }

        return result;
    }
}
