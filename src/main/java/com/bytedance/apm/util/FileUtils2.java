/*
 * File helpers: zipping a list of paths into one archive, measuring the total byte size of a file
 * or directory tree, and finding the directory above the app-specific external storage folder.
 * zipFiles opens one ZipOutputStream and hands each path to addToZip. addToZip recurses into
 * directories and builds each entry name from its parent's name. zipFiles closes the stream
 * quietly whether or not an exception is thrown. getSize recurses the same way but sums lengths,
 * and the non-deprecated methods consult PatchProxy.proxy first and return its result when it is
 * supported.
 */
package com.bytedance.apm.util;

import android.content.Context;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.monitor.util.IoUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class FileUtils2 {
    public static final String TAG = FileUtils2.class.getSimpleName();

    public static ChangeQuickRedirect changeQuickRedirect;

    @Deprecated
    public static void zipFiles(List<String> paths, String zipPath) throws Exception {
        ZipOutputStream zipOutputStream = null;
        try {
            zipOutputStream = new ZipOutputStream(new FileOutputStream(zipPath));
            // Each path becomes a top-level entry named after its last component, so two paths
            // with the same file name give duplicate entry names, which ZipOutputStream rejects
            // with a ZipException.
            for (String path : paths) {
                File file = new File(path);
                addToZip(zipOutputStream, file, file.getName());
            }
        } finally {
            IoUtils.closeQuietly(zipOutputStream);
        }
    }

    @Deprecated
    private static void addToZip(ZipOutputStream zipOutputStream, File file, String entryName) throws Exception {
        if (file.isDirectory()) {
            File[] listFiles = file.listFiles();
            // A directory gets its own entry ending in "/", so empty directories appear in the
            // archive. Its children are named under that prefix: directory "logs" holding "a.txt"
            // gives entries "logs/" and "logs/a.txt".
            zipOutputStream.putNextEntry(new ZipEntry(entryName + "/"));
            // With an empty entry name, the children are added at the archive root with no prefix.
            if (entryName.length() == 0) {
                entryName = "";
            } else {
                entryName = entryName + "/";
            }
            for (int i = 0; i < listFiles.length; i++) {
                addToZip(zipOutputStream, listFiles[i], entryName + listFiles[i].getName());
            }
            return;
        }
        zipOutputStream.putNextEntry(new ZipEntry(entryName));
        // The contents are copied one byte at a time until read returns -1. The input stream is
        // closed in finally even if a write fails, and the open entry is closed by the next
        // putNextEntry or by closing the stream.
        FileInputStream fileInputStream = new FileInputStream(file);
        try {
            while (true) {
                int read = fileInputStream.read();
                if (read != -1) {
                    zipOutputStream.write(read);
                } else {
                    return;
                }
            }
        } finally {
            fileInputStream.close();
        }
    }

    public static long getSize(File file) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{file}, null, changeQuickRedirect, true, 4204);
        if (proxy.isSupported) {
            return ((Long) proxy.result).longValue();
        } else if (!file.exists()) {
            // -1 marks a missing path, and also a path that is neither a regular file nor a
            // directory.
            return -1;
        } else {
            if (file.isFile()) {
                return file.length();
            }
            if (!file.isDirectory()) {
                return -1;
            }
            // A directory's size is the recursive sum of its children's sizes; the directory entry
            // itself adds nothing.
            long total = 0;
            for (File child : file.listFiles()) {
                total += getSize(child);
            }
            return total;
        }
    }

    public static File getExternalRootDir(Context context) {
        File file = null;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 4201);
        if (proxy.isSupported) {
            return (File) proxy.result;
        } else if (context == null) {
            return null;
        } else {
            try {
                // getExternalFilesDir(null) returns the app's own external files folder, which
                // lies under an "Android" subtree. Climbing parents until "/Android" no longer
                // appears in the absolute path gives the storage directory above that subtree.
                file = context.getExternalFilesDir((String) null);
                // Walk up until the path is outside the "/Android" app-specific tree
                do {
                    file = file.getParentFile();
                } while (file.getAbsolutePath().contains("/Android"));
                return file;
            } catch (Throwable unused) {
                // Any throwable, such as a null external dir, returns whatever file held at that
                // moment. That may be null or a parent that was only partly climbed.
                return file;
            }
        }
    }
}
