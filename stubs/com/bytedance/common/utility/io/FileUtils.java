// Stand-in for the common utility FileUtils (outside code): a = the path names an existing file.
package com.bytedance.common.utility.io;

import java.io.File;

public class FileUtils {
    public static boolean a(String path) {
        return path != null && path.length() > 0 && new File(path).exists();
    }
}
