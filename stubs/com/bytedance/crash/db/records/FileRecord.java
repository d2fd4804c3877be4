// Stand-in for the crash SDK's record of a file it failed to delete (outside code).
package com.bytedance.crash.db.records;

public class FileRecord {
    public final String path;

    private FileRecord(String path) {
        this.path = path;
    }

    public static FileRecord create(String path) {
        return new FileRecord(path);
    }
}
