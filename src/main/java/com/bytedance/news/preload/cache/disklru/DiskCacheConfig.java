/*
 * Gives the disk cache its file operations, each built on java.io.File and Okio. DiskLruCache
 * reads values through source, writes temporary files through sink, and makes commits visible
 * through rename.
 */
package com.bytedance.news.preload.cache.disklru;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

import okio.Okio;
import okio.Sink;
import okio.Source;

/**
 * The file access the disk cache uses; DEFAULT reads and writes the device's files.
 */
public class DiskCacheConfig {
    public static final DiskCacheConfig DEFAULT = new DiskCacheConfig();

    public Source source(File file) throws FileNotFoundException {
        return Okio.source(file);
    }

    public Sink sink(File file) throws FileNotFoundException {
        File parent = file.getParentFile();
        // Makes missing parent directories so a first write into a new directory can open its
        // file.
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        return Okio.sink(file);
    }

    public void delete(File file) throws IOException {
        // A file that does not exist counts as deleted.
        if (file.exists() && !file.delete()) {
            throw new IOException("failed to delete " + file);
        }
    }

    public void rename(File from, File to) throws IOException {
        // Clears the target first, because File.renameTo may fail when the target exists,
        // depending on the platform.
        delete(to);
        if (!from.renameTo(to)) {
            throw new IOException("failed to rename " + from + " to " + to);
        }
    }
}
