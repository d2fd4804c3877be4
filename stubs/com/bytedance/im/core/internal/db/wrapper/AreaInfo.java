// Stand-in for the IM SDK's database cursor wrapper (outside code, obfuscated name): rows read from a query.
package com.bytedance.im.core.internal.db.wrapper;

public interface AreaInfo {
    int getCount();

    boolean moveToFirst();

    boolean moveToNext();

    int getColumnIndex(String columnName);

    String getString(int columnIndex);

    int getInt(int columnIndex);

    long getLong(int columnIndex);

    void close();
}
