/*
 * Measures and formats file sizes and empties directory trees. getSize and deleteRecursively both
 * walk directories depth-first by calling themselves on each child. formatSize turns a byte count
 * into short text.
 */
package com.evsaria.android.utils.common;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import java.io.File;

public class FileUtil {
    public static ChangeQuickRedirect quickRedirect;

    public static String formatSize(long size) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Long(size)}, null, quickRedirect, true, 82035);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // 1048576 is 1024 × 1024, so binary units apply: 1536 gives "1.50 KB", 5242880 gives "5.00
        // MB" and 1023 stays "1023 B". String.format uses the default locale, so the decimal mark
        // may be a comma.
        if (size >= 1048576) {
            return String.format("%.2f MB", new Object[]{Float.valueOf(((float) size) / 1048576.0f)});
        } else if (size >= 1024) {
            return String.format("%.2f KB", new Object[]{Float.valueOf(((float) size) / 1024.0f)});
        } else {
            // Negative sizes also land here and print unchanged.
            return String.format("%d B", new Object[]{Long.valueOf(size)});
        }
    }

    public static long getSize(File file) {
        Object[] objArr = new Object[1];
        objArr[0] = file;
        PatchProxyResult proxy = PatchProxy.proxy(objArr, null, quickRedirect, true, 82036);
        if (proxy.isSupported) {
            return ((Long) proxy.result).longValue();
        }
        // Missing paths, and anything that is neither a regular file nor a directory, count as 0.
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        if (!file.isDirectory()) {
            return 0;
        }
        long j = 0;
        File[] children = file.listFiles();
        // listFiles returns null when the directory can't be read, and that directory then adds 0.
        if (children == null) {
            return j;
        }
        for (File file2 : children) {
            // Example: a directory with a 100-byte file and a subdirectory holding a 50-byte file
            // sums to 150.
            j += getSize(file2);
        }
        return j;
    }

    /**
     * Deletes all files below the given path; directories themselves are kept.
     */
    public static void deleteRecursively(File path) {
        if (!PatchProxy.proxy(new Object[]{path}, null, quickRedirect, true, 82037).isSupported && path != null && path.exists()) {
            if (path.isFile()) {
                // The boolean from delete is ignored, so a file that can't be removed stays
                // without any signal to the caller.
                path.delete();
            }
            if (path.isDirectory()) {
                File[] children = path.listFiles();
                // An unreadable directory is left as it is.
                if (children == null) {
                    return;
                }
                for (File file : children) {
                    deleteRecursively(file);
                }
            }
        }
    }
}
