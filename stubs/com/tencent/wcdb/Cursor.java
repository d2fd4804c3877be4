// Stand-in for WCDB's cursor (outside code): WCDB's cursor is Android's cursor contract.
package com.tencent.wcdb;

public interface Cursor extends android.database.Cursor {
}
