// Stand-in for the IM SDK's compiled-statement wrapper (outside code): a prepared SQL statement.
package com.bytedance.im.core.internal.db.wrapper;

public interface DbStatement {
    int executeUpdateDelete();

    long executeInsert();

    void close();

    void bindLong(int index, long value);

    void bindString(int index, String value);

    void clearBindings();
}
