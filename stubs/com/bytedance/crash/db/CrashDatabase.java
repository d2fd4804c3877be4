// Stand-in for the crash SDK's database (outside code): the paths of undeletable files, in memory.
package com.bytedance.crash.db;

import com.bytedance.crash.db.records.FileRecord;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class CrashDatabase {
    private static final CrashDatabase INSTANCE = new CrashDatabase();
    private final Set<String> paths = ConcurrentHashMap.newKeySet();

    public static CrashDatabase getInstance() {
        return INSTANCE;
    }

    public void insert(FileRecord record) {
        paths.add(record.path);
    }

    public boolean contains(String path) {
        return paths.contains(path);
    }
}
