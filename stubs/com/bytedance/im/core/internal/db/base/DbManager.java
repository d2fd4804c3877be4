// Stand-in for IM SDK DbManager (outside code): an IM SDK type the IM code names.
package com.bytedance.im.core.internal.db.base;

public class DbManager {
}
