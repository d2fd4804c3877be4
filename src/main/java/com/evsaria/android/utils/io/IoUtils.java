/*
 * Static helpers for file and stream work: emptying a directory recursively, closing a resource
 * while discarding checked close errors, and reading a whole character stream into a string. Each
 * method first asks PatchProxy whether a replacement handles the call. When isSupported is true,
 * the method returns early, or returns the proxy's result, instead of running its own body.
 */
package com.evsaria.android.utils.io;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.StringWriter;
import java.nio.charset.Charset;

/**
 * ClassName: IoUtils
 * Package: com.evsaria.android.utils.io
  */
public final class IoUtils {
    public static ChangeQuickRedirect changeQuickRedirect;
    static final Charset US_ASCII = Charset.forName("US-ASCII");
    static final Charset UTF_8 = Charset.forName("UTF-8");

    /**
     * Recursively delete everything in {@code dir}.
     */
    static void deleteDirectory(File dir) throws IOException {
        if (PatchProxy.proxy(new Object[]{dir}, null, changeQuickRedirect, true, 82304).isSupported) {
            return;
        }
        // listFiles returns null when dir is not a directory or cannot be read, and that case
        // becomes an IOException; only the contents are deleted, never dir itself.
        File[] files = dir.listFiles();
        if (files == null) {
            throw new IOException("not a readable directory: " + dir);
        }
        for (File file : files) {
            // Subdirectories are emptied first because File.delete fails on a non-empty directory;
            // the first failed delete ends the loop and leaves the remaining entries in place.
            if (file.isDirectory()) {
                deleteDirectory(file);
            }
            if (!file.delete()) {
                throw new IOException("failed to delete file: " + file);
            }
        }
    }

    static void closeQuietly(Closeable closeable) {
        if (PatchProxy.proxy(new Object[]{closeable}, null, changeQuickRedirect, true, 82303).isSupported) {
            return;
        }
        if (closeable != null) {
            try {
                closeable.close();
            } catch (RuntimeException rethrown) {
                throw rethrown;
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Returns the complete contents of {@code in}, and then closes it.
     */
    static String readFully(Reader in) throws IOException {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{in}, null, changeQuickRedirect, true, 82305);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        try {
            StringWriter writer = new StringWriter();
            char[] buffer = new char[1024];
            int count;
            // Reads in 1024-char chunks until read returns -1; the finally block closes the reader
            // even when reading throws.
            while ((count = in.read(buffer)) != -1) {
                writer.write(buffer, 0, count);
            }
            return writer.toString();
        } finally {
            in.close();
        }
    }
}
