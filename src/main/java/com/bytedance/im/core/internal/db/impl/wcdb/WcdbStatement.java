/*
 * Adapts a compiled WCDB SQLiteStatement to the DbStatement interface that
 * WcdbDatabase.compileStatement returns. A caller binds values by 1-based index, executes, and can
 * clear the bindings to reuse the compiled SQL. Each method first offers its call to
 * PatchProxy.proxy with the static quickRedirect field and a per-method integer, and a result with
 * isSupported set replaces the forwarded call.
 */
package com.bytedance.im.core.internal.db.impl.wcdb;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.im.core.internal.db.wrapper.DbStatement;
import com.tencent.wcdb.database.SQLiteStatement;

public class WcdbStatement implements DbStatement {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Released by close(); no call may follow that.
     */
    private SQLiteStatement statement;

    public WcdbStatement(SQLiteStatement statement) {
        this.statement = statement;
    }

    @Override
    public int executeUpdateDelete() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 17262);
        if (proxy.isSupported) return (int)proxy.result;
        // Returns how many rows the UPDATE or DELETE affected.
        return statement.executeUpdateDelete();
    }

    @Override
    public long executeInsert() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 17272);
        if (proxy.isSupported) return (long)proxy.result;
        // Returns the row ID of the inserted row.
        return statement.executeInsert();
    }

    @Override
    public void close() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 17273);
        if (proxy.isSupported) return;
        statement.close();
    }

    @Override
    public void bindLong(int index, long value) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{index, value}, this, quickRedirect, false, 17268);
        if (proxy.isSupported) return;
        // Index counts from 1, so the first ? in the SQL is index 1.
        statement.bindLong(index, value);
    }

    @Override
    public void bindString(int index, String value) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{index, value}, this, quickRedirect, false, 17266);
        if (proxy.isSupported) return;
        // A supported patch result skips binding, leaving this parameter as it was.
        statement.bindString(index, value);
    }

    @Override
    public void clearBindings() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 17270);
        if (proxy.isSupported) return;
        // Sets every parameter back to NULL, so one compiled statement can be rebound and run for
        // the next row.
        statement.clearBindings();
    }
}
