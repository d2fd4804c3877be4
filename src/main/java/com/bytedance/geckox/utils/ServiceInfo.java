package com.bytedance.geckox.utils;

import java.io.File;

/**
 * File facts the version lookup compares.
 */
public class ServiceInfo {
    /**
     * The last modification time of the file or directory, 0 when it is missing or null.
     */
    public static long getLastModifyTime(File file) {
        if (file == null) {
            return 0;
        }
        return file.lastModified();
    }
}
