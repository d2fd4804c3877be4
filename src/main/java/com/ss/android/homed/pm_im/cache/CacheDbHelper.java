/*
 * Opens the SQLite file homed_im.db at schema version 1, and on first creation builds the single
 * t_commonly_cache table with text columns for key, value, type and timestamp. The upgrade and
 * downgrade callbacks are empty, so a version change leaves the existing schema and rows as they
 * are.
 */
package com.ss.android.homed.pm_im.cache;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

public class CacheDbHelper extends SQLiteOpenHelper {
    public static ChangeQuickRedirect patchRedirect;

    public CacheDbHelper(Context context) {
        super(context, "homed_im.db", null, 1);
    }

    /**
     * Overriding this with an empty body stops SQLiteOpenHelper's default behaviour of throwing
     * when the stored version is newer than 1.
     */
    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        if (PatchProxy.proxy(new Object[]{db}, this, patchRedirect, false, 47640).isSupported) {
            return;
        }
        createTables(db);
    }

    private void createTables(SQLiteDatabase db) {
        if (PatchProxy.proxy(new Object[]{db}, this, patchRedirect, false, 47639).isSupported) {
            return;
        }
        // IF NOT EXISTS makes a repeated run harmless, but there is no unique constraint, so
        // keeping one row per (cKey, cType) pair is left to CommonlyCacheStore.saveValue.
        db.execSQL("CREATE TABLE IF NOT EXISTS t_commonly_cache(cKey TEXT,cValue TEXT,cType TEXT,timestamp TEXT);");
    }
}
