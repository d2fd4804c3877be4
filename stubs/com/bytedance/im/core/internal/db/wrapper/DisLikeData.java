// Stand-in for the IM SDK's database wrapper (outside code, obfuscated name): the SQLite operations the IM store uses.
package com.bytedance.im.core.internal.db.wrapper;

import android.content.ContentValues;
import android.database.SQLException;

public interface DisLikeData {
    boolean isInTransaction();

    void beginTransaction();

    void beginTransactionNonExclusive();

    void setTransactionSuccessful();

    void endTransaction();

    void execSQL(String sql) throws SQLException;

    int delete(String tableName, String selection, String[] selectionArgs);

    int update(String table, ContentValues values, String whereClause, String[] whereArgs);

    long insert(String table, String nullColumnHack, ContentValues values);

    DbStatement compileStatement(String sql) throws SQLException;

    AreaInfo rawQuery(String sql, String[] selectionArgs);
}
