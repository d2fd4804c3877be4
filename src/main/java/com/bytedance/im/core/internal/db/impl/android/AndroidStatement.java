/*
 * Adapts a compiled platform SQLiteStatement to the DbStatement interface that
 * AndroidDatabase.compileStatement returns. Callers bind values by 1-based index, execute, and can
 * clear the bindings to reuse the same compiled SQL for the next row. Each method first offers its
 * call to PatchProxy.proxy with the static quickRedirect field and a per-method integer, and a
 * result with isSupported set replaces the real call.
 */
package com.bytedance.im.core.internal.db.impl.android;

import android.database.sqlite.SQLiteStatement;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.im.core.internal.db.wrapper.DbStatement;

public class AndroidStatement implements DbStatement {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Owned by this wrapper: close() releases it, and it cannot be used after that.
     */
    private SQLiteStatement statement;

    public AndroidStatement(SQLiteStatement statement) {
        this.statement = statement;
    }

    @Override
    public int executeUpdateDelete() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 17137);
        if (proxy.isSupported) return (int)proxy.result;
        // Returns the number of rows the UPDATE or DELETE changed.
        return statement.executeUpdateDelete();
    }

    @Override
    public long executeInsert() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 17143);
        if (proxy.isSupported) return (long)proxy.result;
        // Returns the inserted row ID, or -1 when the insert fails.
        return statement.executeInsert();
    }

    @Override
    public void close() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 17144);
        if (proxy.isSupported) return;
        statement.close();
    }

    @Override
    public void bindLong(int index, long value) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{index, value}, this, quickRedirect, false, 17134);
        if (proxy.isSupported) return;
        // Index 1 binds the first ? in the SQL.
        statement.bindLong(index, value);
    }

    @Override
    public void bindString(int index, String value) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{index, value}, this, quickRedirect, false, 17133);
        if (proxy.isSupported) return;
        // The platform statement rejects a null value here, so NULL must stay unbound or be
        // cleared instead.
        statement.bindString(index, value);
    }

    @Override
    public void clearBindings() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 17136);
        if (proxy.isSupported) return;
        // Resets every parameter to NULL, so the statement can be rebound for another row without
        // compiling it again.
        statement.clearBindings();
    }
}
