/*
 * Adapts a platform Cursor to the AreaInfo interface, so query rows from the built-in SQLite
 * engine are read through the same calls as the WCDB wrappers. Each method first offers its call
 * to PatchProxy.proxy, along with its arguments, the static quickRedirect field and a fixed
 * per-method integer. When the returned result reports isSupported, that result is returned and
 * the cursor is never touched. Otherwise the call goes straight to the cursor, so row position,
 * column lookup and closing follow Cursor's own rules.
 */
package com.bytedance.im.core.internal.db.impl.android;

import android.database.Cursor;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.im.core.internal.db.wrapper.AreaInfo;

public class AndroidCursor implements AreaInfo {
    /**
     * Shared by every instance and passed to each PatchProxy.proxy call in this class; nothing
     * shown here assigns it.
     */
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Closed by close(), and every getter reads whichever row it currently sits on, so a caller
     * must move to a row first.
     */
    private Cursor cursor;

    public AndroidCursor(Cursor cursor) {
        this.cursor = cursor;
    }

    @Override
    public int getCount() {
        // The argument array mirrors the parameters (empty here), and a supported result skips the
        // cursor; that result must hold a value of the return type for the cast to succeed.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 17019);
        if (proxy.isSupported) return (int)proxy.result;
        return cursor.getCount();
    }

    @Override
    public boolean moveToFirst() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 17036);
        if (proxy.isSupported) return (boolean)proxy.result;
        return cursor.moveToFirst();
    }

    @Override
    public boolean moveToNext() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 17016);
        if (proxy.isSupported) return (boolean)proxy.result;
        return cursor.moveToNext();
    }

    @Override
    public int getColumnIndex(String columnName) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{columnName}, this, quickRedirect, false, 17034);
        if (proxy.isSupported) return (int)proxy.result;
        // Cursor returns -1 for a name it does not have, so check the index before handing it to
        // getString, getInt or getLong.
        return cursor.getColumnIndex(columnName);
    }

    @Override
    public String getString(int columnIndex) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{columnIndex}, this, quickRedirect, false, 17021);
        if (proxy.isSupported) return (String)proxy.result;
        return cursor.getString(columnIndex);
    }

    @Override
    public int getInt(int columnIndex) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{columnIndex}, this, quickRedirect, false, 17051);
        if (proxy.isSupported) return (int)proxy.result;
        return cursor.getInt(columnIndex);
    }

    @Override
    public long getLong(int columnIndex) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{columnIndex}, this, quickRedirect, false, 17042);
        if (proxy.isSupported) return (long)proxy.result;
        return cursor.getLong(columnIndex);
    }

    @Override
    public void close() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 17030);
        // A supported patch result skips closing the wrapped cursor entirely.
        if (proxy.isSupported) return;
        cursor.close();
    }
}
