/*
 * Key-value cache over t_commonly_cache, where each row is addressed by its pair of type and key
 * and holds a text value plus the write time in milliseconds. Every method synchronizes on the
 * store instance and returns early (null, false or nothing) while database is unset, so
 * initDatabase must run first, as CommonlyCacheManager makes sure. saveValue is the write path: it
 * calls exists and then either updateValue or insertValue, and each of those opens its own
 * transaction. getCachedValue takes the type before the key, while saveValue takes the key first.
 */
package com.ss.android.homed.pm_im.cache;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

public class CommonlyCacheStore {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * This stays null until initDatabase runs; while it is null, reads return null and writes are
     * skipped.
     */
    private SQLiteDatabase database;

    public String getCachedValue(String cType, String cKey) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{cType, cKey}, this, patchRedirect, false, 47628);
        if (result.isSupported) {
            return (String) result.result;
        }
        synchronized (this) {
            if (this.database == null) {
                return null;
            }
            this.database.beginTransaction();
            Cursor cursor = null;
            String cValue = null;
            try {
                // String.valueOf turns a null argument into the text "null", so
                // getCachedValue(null, "a") looks for rows whose cType is literally "null" instead
                // of failing.
                cursor = this.database.rawQuery("select * from t_commonly_cache where cType = ? and cKey = ? ",
                        new String[]{String.valueOf(cType), String.valueOf(cKey)});
                if (cursor != null && cursor.getCount() > 0) {
                    // When several rows match, only the first row the query yields is read.
                    cursor.moveToNext();
                    cValue = cursor.getString(cursor.getColumnIndex("cValue"));
                }
                this.database.setTransactionSuccessful();
            } finally {
                DbUtils.closeQuietly(cursor);
                this.database.endTransaction();
            }
            return cValue;
        }
    }

    /**
     * Check-then-write runs under one lock, so concurrent saves of a new key insert a single row.
     */
    public void saveValue(String cKey, String cValue, String cType) {
        if (PatchProxy.proxy(new Object[]{cKey, cValue, cType}, this, patchRedirect, false, 47631).isSupported) {
            return;
        }
        synchronized (this) {
            // exists, updateValue and insertValue lock the same monitor again; Java monitors are
            // reentrant, so this nesting on one thread does not deadlock.
            if (exists(cKey, cType)) {
                updateValue(cKey, cValue, cType);
            } else {
                insertValue(cKey, cValue, cType);
            }
        }
    }

    private void insertValue(String cKey, String cValue, String cType) {
        if (PatchProxy.proxy(new Object[]{cKey, cValue, cType}, this, patchRedirect, false, 47626).isSupported) {
            return;
        }
        synchronized (this) {
            if (this.database == null) {
                return;
            }
            this.database.beginTransaction();
            try {
                ContentValues bindValues = new ContentValues();
                bindValues.put("cKey", cKey);
                bindValues.put("cValue", cValue);
                bindValues.put("cType", cType);
                // The millisecond Long is stored in a TEXT column, and SQLite's text affinity
                // keeps it as its decimal string.
                bindValues.put("timestamp", Long.valueOf(System.currentTimeMillis()));
                this.database.insert("t_commonly_cache", null, bindValues);
                this.database.setTransactionSuccessful();
            } finally {
                this.database.endTransaction();
            }
        }
    }

    private void updateValue(String cKey, String cValue, String cType) {
        if (PatchProxy.proxy(new Object[]{cKey, cValue, cType}, this, patchRedirect, false, 47632).isSupported) {
            return;
        }
        synchronized (this) {
            if (this.database == null) {
                return;
            }
            this.database.beginTransaction();
            try {
                ContentValues bindValues = new ContentValues();
                // Only the value and timestamp change; the key and type that matched the row stay
                // as they were.
                bindValues.put("cValue", cValue);
                bindValues.put("timestamp", Long.valueOf(System.currentTimeMillis()));
                // Every row with this key and type is rewritten, so any duplicates all end up with
                // the new value.
                this.database.update("t_commonly_cache", bindValues, "cKey = ? and cType = ?",
                        new String[]{String.valueOf(cKey), String.valueOf(cType)});
                this.database.setTransactionSuccessful();
            } finally {
                DbUtils.closeQuietly(null);
                this.database.endTransaction();
            }
        }
    }

    private boolean exists(String cKey, String cType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{cKey, cType}, this, patchRedirect, false, 47627);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        synchronized (this) {
            if (this.database == null) {
                return false;
            }
            this.database.beginTransaction();
            Cursor cursor = null;
            try {
                cursor = this.database.rawQuery("select * from t_commonly_cache where cKey = ? and cType = ?",
                        new String[]{String.valueOf(cKey), String.valueOf(cType)});
                // Returning here skips setTransactionSuccessful, so the finally block ends a
                // read-only transaction as rolled back, which changes no data, and the cursor is
                // still closed.
                if (cursor != null && cursor.getCount() > 0) {
                    return true;
                }
                this.database.setTransactionSuccessful();
            } finally {
                DbUtils.closeQuietly(cursor);
                this.database.endTransaction();
            }
            return false;
        }
    }

    public void initDatabase(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, patchRedirect, false, 47624).isSupported) {
            return;
        }
        // getWritableDatabase creates homed_im.db on first open and runs CacheDbHelper.onCreate,
        // and it throws if the database cannot be opened.
        this.database = new CacheDbHelper(context).getWritableDatabase();
    }
}
