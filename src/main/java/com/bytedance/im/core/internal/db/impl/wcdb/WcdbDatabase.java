/*
 * Adapts a WCDB SQLiteDatabase to the DisLikeData interface, mirroring AndroidDatabase call for
 * call so callers can use either engine unchanged. Every call is first offered to PatchProxy.proxy
 * with its arguments, the static quickRedirect field and a per-method integer. A result with
 * isSupported set is returned instead of reaching WCDB; otherwise the call is forwarded as is.
 * compileStatement and rawQuery wrap WCDB's results in WcdbStatement and WcdbCursor. Unlike the
 * platform wrapper, getDatabase exposes the raw WCDB handle.
 */
package com.bytedance.im.core.internal.db.impl.wcdb;

import android.content.ContentValues;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.im.core.internal.db.wrapper.AreaInfo;
import com.bytedance.im.core.internal.db.wrapper.DbStatement;
import com.bytedance.im.core.internal.db.wrapper.DisLikeData;
import com.tencent.wcdb.SQLException;
import com.tencent.wcdb.database.SQLiteDatabase;

public class WcdbDatabase implements DisLikeData {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Replaceable through setDatabase, and read on every call, so a swap redirects everything
     * afterwards, including the end of any open transaction.
     */
    private SQLiteDatabase database;

    public WcdbDatabase(SQLiteDatabase db) {
        this.database = db;
    }

    /**
     * Returns this for chaining; existing holders of this wrapper switch to the new handle.
     */
    public WcdbDatabase setDatabase(SQLiteDatabase db) {
        this.database = db;
        return this;
    }

    /**
     * 获取WCDB对象
     * */
    public SQLiteDatabase getDatabase() {
        // Skips the patch check and the wrapper types, so calls made on the returned handle bypass
        // this class entirely.
        return database;
    }

    @Override
    public boolean isInTransaction() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 17259);
        if (proxy.isSupported) return (boolean)proxy.result;
        return database.inTransaction();
    }

    @Override
    public void beginTransaction() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 17237);
        if (proxy.isSupported) return;
        // Each begin must be paired with endTransaction, typically in a finally block, or the
        // connection stays inside the transaction.
        database.beginTransaction();
    }

    @Override
    public void setTransactionSuccessful() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 17243);
        if (proxy.isSupported) return;
        database.setTransactionSuccessful();
    }

    @Override
    public void endTransaction() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 17255);
        if (proxy.isSupported) return;
        // Commits only if setTransactionSuccessful ran since the matching begin; otherwise the
        // work is rolled back.
        database.endTransaction();
    }

    @Override
    public void execSQL(String sql) throws SQLException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{sql}, this, quickRedirect, false, 17221);
        if (proxy.isSupported) return;
        database.execSQL(sql);
    }

    @Override
    public int delete(String tableName, String selection, String[] selectionArgs) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{tableName, selection, selectionArgs}, this, quickRedirect, false, 17220);
        if (proxy.isSupported) return (int)proxy.result;
        // selectionArgs replace the ? placeholders in selection in order, and the count of removed
        // rows is returned.
        return database.delete(tableName, selection, selectionArgs);
    }

    @Override
    public int update(String table, ContentValues values, String whereClause, String[] whereArgs) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{table, values, whereClause, whereArgs}, this, quickRedirect, false, 17203);
        if (proxy.isSupported) return (int)proxy.result;
        // Returns how many rows changed; whereArgs fill the ? placeholders in whereClause left to
        // right.
        return database.update(table, values, whereClause, whereArgs);
    }

    @Override
    public long insert(String table, String nullColumnHack, ContentValues values) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{table, nullColumnHack, values}, this, quickRedirect, false, 17211);
        if (proxy.isSupported) return (long)proxy.result;
        // Returns the ID of the new row; nullColumnHack only matters when values is empty.
        return database.insert(table, nullColumnHack, values);
    }

    @Override
    public DbStatement compileStatement(String sql) throws SQLException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{sql}, this, quickRedirect, false, 17205);
        if (proxy.isSupported) return (DbStatement)proxy.result;
        // The compiled WCDB statement is wrapped, so closing the returned DbStatement releases it.
        return new WcdbStatement(database.compileStatement(sql));
    }

    @Override
    public AreaInfo rawQuery(String sql, String[] selectionArgs) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{sql, selectionArgs}, this, quickRedirect, false, 17206);
        if (proxy.isSupported) return (AreaInfo)proxy.result;
        // The caller owns the returned AreaInfo and must close it, which closes the WCDB cursor.
        return new WcdbCursor(database.rawQuery(sql, selectionArgs));
    }

    @Override
    public void beginTransactionNonExclusive() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 17230);
        if (proxy.isSupported) return;
        // Starts a transaction that does not take an exclusive lock, unlike beginTransaction.
        database.beginTransactionNonExclusive();
    }
}
