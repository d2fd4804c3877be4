/*
 * Adapts the platform SQLiteDatabase to the DisLikeData interface, which covers transactions, raw
 * SQL, row insert, update and delete, compiled statements and queries. Every call is first offered
 * to PatchProxy.proxy with its arguments, the static quickRedirect field and a per-method integer,
 * and a result with isSupported set is returned without reaching the database. Otherwise the call
 * is forwarded unchanged. compileStatement and rawQuery wrap what the platform returns in
 * AndroidStatement and AndroidCursor, so callers only see the wrapper interfaces. Transactions run
 * begin, mark successful, end; ending without the mark rolls the work back.
 */
package com.bytedance.im.core.internal.db.impl.android;

import android.content.ContentValues;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.im.core.internal.db.wrapper.AreaInfo;
import com.bytedance.im.core.internal.db.wrapper.DbStatement;
import com.bytedance.im.core.internal.db.wrapper.DisLikeData;

public class AndroidDatabase implements DisLikeData {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * setDatabase can replace this handle, and every later call goes to the new one. A transaction
     * begun before a swap would therefore have its endTransaction sent to the wrong database.
     */
    private SQLiteDatabase database;

    public AndroidDatabase(SQLiteDatabase db) {
        this.database = db;
    }

    /**
     * Returns this so the swap can be chained, and callers already holding this wrapper start
     * using the new handle.
     */
    public AndroidDatabase setDatabase(SQLiteDatabase db) {
        this.database = db;
        return this;
    }

    @Override
    public boolean isInTransaction() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 17129);
        if (proxy.isSupported) return (boolean)proxy.result;
        return database.inTransaction();
    }

    @Override
    public void beginTransaction() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 17107);
        if (proxy.isSupported) return;
        // Platform transactions nest. Each begin needs a matching endTransaction, normally in a
        // finally block, and the outermost work commits only if every level called
        // setTransactionSuccessful.
        database.beginTransaction();
    }

    @Override
    public void setTransactionSuccessful() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 17113);
        if (proxy.isSupported) return;
        database.setTransactionSuccessful();
    }

    @Override
    public void endTransaction() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 17125);
        if (proxy.isSupported) return;
        // Commits if setTransactionSuccessful was called since the matching begin, otherwise rolls
        // back.
        database.endTransaction();
    }

    @Override
    public void execSQL(String sql) throws SQLException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{sql}, this, quickRedirect, false, 17090);
        if (proxy.isSupported) return;
        database.execSQL(sql);
    }

    @Override
    public int delete(String tableName, String selection, String[] selectionArgs) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{tableName, selection, selectionArgs}, this, quickRedirect, false, 17089);
        if (proxy.isSupported) return (int)proxy.result;
        // A null selection removes all rows of the table; selectionArgs fill the ? placeholders in
        // order.
        return database.delete(tableName, selection, selectionArgs);
    }

    @Override
    public int update(String table, ContentValues values, String whereClause, String[] whereArgs) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{table, values, whereClause, whereArgs}, this, quickRedirect, false, 17072);
        if (proxy.isSupported) return (int)proxy.result;
        // Returns how many rows changed; whereArgs fill the ? placeholders in whereClause from
        // left to right.
        return database.update(table, values, whereClause, whereArgs);
    }

    @Override
    public long insert(String table, String nullColumnHack, ContentValues values) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{table, nullColumnHack, values}, this, quickRedirect, false, 17080);
        if (proxy.isSupported) return (long)proxy.result;
        // Returns the new row ID, or -1 on failure. nullColumnHack names a column set to NULL when
        // values is empty, because SQLite cannot insert a row with no columns.
        return database.insert(table, nullColumnHack, values);
    }

    @Override
    public DbStatement compileStatement(String sql) throws SQLException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{sql}, this, quickRedirect, false, 17074);
        if (proxy.isSupported) return (DbStatement)proxy.result;
        // Wraps the compiled platform statement, so closing the returned DbStatement closes it.
        return new AndroidStatement(database.compileStatement(sql));
    }

    @Override
    public AreaInfo rawQuery(String sql, String[] selectionArgs) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{sql, selectionArgs}, this, quickRedirect, false, 17075);
        if (proxy.isSupported) return (AreaInfo)proxy.result;
        // The query's cursor is wrapped, not read; the caller owns the returned AreaInfo and must
        // close it.
        return new AndroidCursor(database.rawQuery(sql, selectionArgs));
    }

    @Override
    public void beginTransactionNonExclusive() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 17100);
        if (proxy.isSupported) return;
        // Unlike beginTransaction, this starts in immediate rather than exclusive mode, so with
        // write-ahead logging other connections can still read while it is open.
        database.beginTransactionNonExclusive();
    }
}
