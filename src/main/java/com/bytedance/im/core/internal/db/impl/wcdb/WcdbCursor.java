/*
 * Adapts a WCDB Cursor to the AreaInfo interface, so rows from the WCDB engine are read with the
 * same calls as the platform cursor wrapper. Each method first offers its call to PatchProxy.proxy
 * along with its arguments, the static quickRedirect field and a fixed per-method integer. When
 * the result reports isSupported, it is returned in place of the cursor's own answer. Otherwise
 * the call is forwarded directly, so row movement, column lookup and closing behave as WCDB's
 * Cursor defines them.
 */
package com.bytedance.im.core.internal.db.impl.wcdb;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.im.core.internal.db.wrapper.AreaInfo;
import com.tencent.wcdb.Cursor;

public class WcdbCursor implements AreaInfo {
    /**
     * Passed to every PatchProxy.proxy call here and shared across instances; no code shown
     * assigns it.
     */
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Closed by close(). The getters read the current row only, so moveToFirst or moveToNext must
     * return true before reading.
     */
    private Cursor cursor;

    public WcdbCursor(Cursor cursor) {
        this.cursor = cursor;
    }

    @Override
    public int getCount() {
        // A supported patch result is cast to the return type, so it must hold an integer value or
        // the cast fails.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 17150);
        if (proxy.isSupported) return (int)proxy.result;
        return cursor.getCount();
    }

    @Override
    public boolean moveToFirst() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 17167);
        if (proxy.isSupported) return (boolean)proxy.result;
        return cursor.moveToFirst();
    }

    @Override
    public boolean moveToNext() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 17147);
        if (proxy.isSupported) return (boolean)proxy.result;
        return cursor.moveToNext();
    }

    @Override
    public int getColumnIndex(String columnName) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{columnName}, this, quickRedirect, false, 17165);
        if (proxy.isSupported) return (int)proxy.result;
        // A missing column yields -1, which the getters below cannot read, so callers need to
        // check it first.
        return cursor.getColumnIndex(columnName);
    }

    @Override
    public String getString(int columnIndex) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{columnIndex}, this, quickRedirect, false, 17152);
        if (proxy.isSupported) return (String)proxy.result;
        return cursor.getString(columnIndex);
    }

    @Override
    public int getInt(int columnIndex) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{columnIndex}, this, quickRedirect, false, 17182);
        if (proxy.isSupported) return (int)proxy.result;
        return cursor.getInt(columnIndex);
    }

    @Override
    public long getLong(int columnIndex) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{columnIndex}, this, quickRedirect, false, 17173);
        if (proxy.isSupported) return (long)proxy.result;
        return cursor.getLong(columnIndex);
    }

    @Override
    public void close() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 17161);
        // When a patch reports isSupported, the WCDB cursor is left open.
        if (proxy.isSupported) return;
        cursor.close();
    }
}
