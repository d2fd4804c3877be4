/*
 * Names the SQLite file and defines the schema of the draft table that DraftDao reads, at version
 * 2. A new database runs onCreate and gets every column at once. A database still at version 1
 * runs onUpgrade, which adds the two columns that only version 2 has.
 */
package com.ss.android.homed.pm_usercenter.draft.cache;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

public class DraftDbHelper extends SQLiteOpenHelper {

    public static ChangeQuickRedirect patchRedirect;

    public DraftDbHelper(Context context) {
        // onUpgrade acts only when the old version is 1; for any other old version a change to
        // this number alters no schema.
        super(context, "homed_draft.db", null, 2);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        if (PatchProxy.proxy(new Object[]{db}, this, patchRedirect, false, 53817).isSupported) {
            return;
        }
        createTable(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (PatchProxy.proxy(new Object[]{db, new Integer(oldVersion), new Integer(newVersion)}, this, patchRedirect, false, 53815).isSupported) {
            return;
        }
        if (oldVersion == 1) {
            upgradeTable(db);
        }
    }

    private void createTable(SQLiteDatabase db) {
        if (PatchProxy.proxy(new Object[]{db}, this, patchRedirect, false, 53818).isSupported) {
            return;
        }
        // Column names must match the strings DraftDao reads; IF NOT EXISTS makes a repeat call do
        // nothing.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + "table_draft" + "(" +
                "id" + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                "uid" + " TEXT," +
                "title" + " TEXT," +
                "content_rich_span" + " TEXT," +
                "cover" + " TEXT," +
                "type" + " INTEGER," +
                "time_stamp" + " INTEGER," +
                "detail" + " TEXT," +
                "draft_key" + " TEXT," +
                "from_type" + " TEXT);");
    }

    private void upgradeTable(SQLiteDatabase db) {
        if (PatchProxy.proxy(new Object[]{db}, this, patchRedirect, false, 53816).isSupported) {
            return;
        }
        // Rows saved before the upgrade take draft_key 'homed' and from_type 'normal', so
        // DraftDao's tag-set filter checks 'homed' for them.
        db.execSQL("ALTER TABLE table_draft ADD COLUMN draft_key TEXT DEFAULT 'homed'");
        db.execSQL("ALTER TABLE table_draft ADD COLUMN from_type TEXT DEFAULT 'normal'");
    }

}
