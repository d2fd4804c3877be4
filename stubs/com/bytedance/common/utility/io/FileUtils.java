// Stand-in for the common utility FileUtils (outside code): a = the path names an existing file; b = empty a folder; copying a file and saving a stream into a folder.
package com.bytedance.common.utility.io;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils {
    /** Empties the folder at path (its files and sub-folders), keeping the folder. */
    public static void b(String path) {
        File[] children = new File(path).listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                b(child.getAbsolutePath());
            }
            child.delete();
        }
    }

    public static boolean a(String path) {
        return path != null && path.length() > 0 && new File(path).exists();
    }

    /** Copies the file at srcPath to dir/name (dir made if missing); false when it fails. */
    public static boolean copyFile(String srcPath, String dir, String name) {
        try (InputStream in = new FileInputStream(srcPath)) {
            return saveInputStreamToFile(in, dir, name);
        } catch (IOException e) {
            return false;
        }
    }

    /** Writes the stream to dir/name (dir made if missing) and closes it; false when it fails. */
    public static boolean saveInputStreamToFile(InputStream in, String dir, String name) {
        if (in == null || dir == null || name == null) {
            return false;
        }
        File folder = new File(dir);
        folder.mkdirs();
        try (InputStream src = in; OutputStream out = new FileOutputStream(new File(folder, name))) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = src.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
