// Stand-in for the APM 6 database size record (outside code): a database's name and its size before and after a trim.
package com.bytedance.apm6.consumer.slardar.storage;

public class DbSizeInfo {
    private final String name;
    private final long beforeSize;
    private final long afterSize;

    public DbSizeInfo(String name, long beforeSize, long afterSize) {
        this.name = name;
        this.beforeSize = beforeSize;
        this.afterSize = afterSize;
    }

    public String getName() {
        return name;
    }

    public long getBeforeSize() {
        return beforeSize;
    }

    public long getAfterSize() {
        return afterSize;
    }
}
