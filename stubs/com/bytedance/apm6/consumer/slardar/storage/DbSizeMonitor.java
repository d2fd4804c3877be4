// Stand-in for the APM 6 database size monitor (outside code): keeps the listener; no database is measured here.
package com.bytedance.apm6.consumer.slardar.storage;

public class DbSizeMonitor {
    private static final DbSizeMonitor INSTANCE = new DbSizeMonitor();
    private volatile DbSizeListener listener;

    public static DbSizeMonitor getInstance() {
        return INSTANCE;
    }

    public void setListener(DbSizeListener listener) {
        this.listener = listener;
    }
}
