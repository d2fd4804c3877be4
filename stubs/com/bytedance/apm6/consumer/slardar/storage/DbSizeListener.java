// Stand-in for the APM 6 database size listener contract (outside code).
package com.bytedance.apm6.consumer.slardar.storage;

import java.util.List;

public interface DbSizeListener {
    void onDbSize(List<DbSizeInfo> list);
}
