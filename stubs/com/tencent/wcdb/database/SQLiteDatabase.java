// Stand-in for WCDB's database (outside code): runs on the platform's SQLite database.
package com.tencent.wcdb.database;

import android.content.ContentValues;
import android.database.CursorWrapper;

import com.tencent.wcdb.Cursor;
import com.tencent.wcdb.SQLException;

public class SQLiteDatabase {
    private final android.database.sqlite.SQLiteDatabase db;

    /**
     * Real WCDB databases are opened through its own static open methods on its own SQLite engine;
     * this stub instead wraps a platform database that is already open.
     */
    public SQLiteDatabase(android.database.sqlite.SQLiteDatabase db) {
        this.db = db;
    }

    private static class WcdbCursor extends CursorWrapper implements Cursor {
        WcdbCursor(android.database.Cursor cursor) {
            super(cursor);
        }
    }

    public boolean inTransaction() {
        return db.inTransaction();
    }

    public void beginTransaction() {
        db.beginTransaction();
    }

    public void beginTransactionNonExclusive() {
        db.beginTransactionNonExclusive();
    }

    public void setTransactionSuccessful() {
        db.setTransactionSuccessful();
    }

    public void endTransaction() {
        db.endTransaction();
    }

    public void execSQL(String sql) throws SQLException {
        try {
            db.execSQL(sql);
        } catch (android.database.SQLException e) {
            throw new SQLException(e.getMessage(), e);
        }
    }

    /**
     * Only execSQL and compileStatement turn platform SQL errors into this package's SQLException;
     * delete, update and rawQuery let the platform's exception types through, where WCDB throws
     * its own.
     */
    public int delete(String table, String whereClause, String[] whereArgs) {
        return db.delete(table, whereClause, whereArgs);
    }

    public int update(String table, ContentValues values, String whereClause, String[] whereArgs) {
        return db.update(table, values, whereClause, whereArgs);
    }

    public long insert(String table, String nullColumnHack, ContentValues values) {
        return db.insert(table, nullColumnHack, values);
    }

    public SQLiteStatement compileStatement(String sql) throws SQLException {
        try {
            return new SQLiteStatement(db.compileStatement(sql));
        } catch (android.database.SQLException e) {
            throw new SQLException(e.getMessage(), e);
        }
    }

    public Cursor rawQuery(String sql, String[] selectionArgs) {
        return new WcdbCursor(db.rawQuery(sql, selectionArgs));
    }
}
