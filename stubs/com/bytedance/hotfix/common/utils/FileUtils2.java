// Stand-in for the hot-patch runtime's file helpers (outside code): existence, emptiness and directory checks.
package com.bytedance.hotfix.common.utils;

import java.io.File;

public final class FileUtils2 {
    private FileUtils2() {
    }

    public static boolean exists(File file) {
        return file != null && file.exists();
    }

    public static boolean isEmpty(File file) {
        if (file == null || !file.exists()) {
            return true;
        }
        if (file.isDirectory()) {
            String[] children = file.list();
            return children == null || children.length == 0;
        }
        return file.length() == 0;
    }

    public static void ensureDirectory(File dir) {
        if (dir != null && !dir.isDirectory()) {
            dir.mkdirs();
        }
    }
}
