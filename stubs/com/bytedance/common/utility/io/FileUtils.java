// Stand-in for the common utility FileUtils (outside code): a = the path names an existing file;
// copyFile copies a file into a directory under a given name.
package com.bytedance.common.utility.io;

import java.io.File;

public class FileUtils {
    public static boolean a(String path) {
        return path != null && path.length() > 0 && new File(path).exists();
    }

    public static boolean copyFile(String srcPath, String dirPath, String name) {
        if (srcPath == null || dirPath == null || name == null) return false;
        File src = new File(srcPath);
        if (!src.isFile()) return false;
        File dir = new File(dirPath);
        if (!dir.exists() && !dir.mkdirs()) return false;
        try (java.io.InputStream in = new java.io.FileInputStream(src);
             java.io.OutputStream out = new java.io.FileOutputStream(new File(dir, name))) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
            return true;
        } catch (java.io.IOException e) {
            return false;
        }
    }
}
