/*
 * Each key maps to the MD5 hex of its text, and its valueCount values live in files named hash.0,
 * hash.1 and so on. Writes go through an Editor into .tmp files, and commit renames them over the
 * values. get and getCacheFilePath stamp the files' modification time, which trimToSize uses as
 * the age for eviction. A version file holding "appVersion,valueCount" decides at open whether the
 * directory is kept or emptied. get, edit, flush, close, delete and getCacheFilePath lock the
 * cache instance, and commit takes the same lock.
 */
package com.bytedance.flutter.vessel.route;

/**
 * The route cache's disk LRU store (LruHelper's caches): entries are files in one directory,
 * reads refresh their age, the oldest go when the size limit is passed.
 */

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Comparator;

public final class DiskLruCache {
    private static final String VERSION_FILE = "version";

    private final File directory;
    /**
     * The number of files each entry is made of; get needs all of them to report a hit.
     */
    private final int valueCount;
    /**
     * Byte limit on the summed size of the value files, not counting the version file and .tmp
     * files.
     */
    private final long maxSize;

    private DiskLruCache(File directory, int valueCount, long maxSize) {
        this.directory = directory;
        this.valueCount = valueCount;
        this.maxSize = maxSize;
    }

    /** Opens the cache in directory; a cache written by another app version is emptied first. */
    public static DiskLruCache open(File directory, int appVersion, int valueCount, long maxSize) throws IOException {
        if (maxSize <= 0 || valueCount <= 0) {
            throw new IllegalArgumentException("maxSize and valueCount must be positive");
        }
        if (!directory.exists() && !directory.mkdirs()) {
            throw new IOException("cannot create " + directory);
        }
        File version = new File(directory, VERSION_FILE);
        // For appVersion 3 and valueCount 2 this is "3,2"; a missing or unreadable version file
        // reads as null and never matches.
        String expected = appVersion + "," + valueCount;
        if (!expected.equals(readText(version))) {
            // On a mismatch every file is deleted, the old version file included, before the new
            // version file is written.
            File[] files = directory.listFiles();
            if (files != null) {
                for (File f : files) {
                    f.delete();
                }
            }
            try (FileWriter writer = new FileWriter(version)) {
                writer.write(expected);
            }
        }
        return new DiskLruCache(directory, valueCount, maxSize);
    }

    public synchronized Snapshot get(String key) throws IOException {
        // An entry counts only if all valueCount files exist; one missing file, for example after
        // trimming removed it, makes the whole key a miss.
        File[] files = new File[valueCount];
        for (int i = 0; i < valueCount; i++) {
            files[i] = valueFile(key, i);
            if (!files[i].exists()) {
                return null;
            }
        }
        long now = System.currentTimeMillis();
        InputStream[] streams = new InputStream[valueCount];
        try {
            for (int i = 0; i < valueCount; i++) {
                // Refreshing the time makes this entry the newest for trimToSize.
                files[i].setLastModified(now);
                streams[i] = new FileInputStream(files[i]);
            }
        } catch (FileNotFoundException e) {
            for (InputStream in : streams) {
                closeQuietly(in);
            }
            return null;
        }
        // The caller owns the open streams and must close the Snapshot.
        return new Snapshot(streams);
    }

    public synchronized Editor edit(String key) throws IOException {
        return new Editor(key);
    }

    public synchronized void flush() throws IOException {
        trimToSize();
    }

    /** The file that holds key's first value, or null when there is none; schedulIO also marks it as just used. */
    public synchronized String getCacheFilePath(String key, boolean schedulIO) {
        // Only the first value's file is checked and returned.
        File file = valueFile(key, 0);
        if (!file.exists()) {
            return null;
        }
        if (schedulIO) {
            file.setLastModified(System.currentTimeMillis());
        }
        return file.getAbsolutePath();
    }

    /** Trims to the size limit; the entries stay on disk for the next open. */
    public synchronized void close() throws IOException {
        trimToSize();
    }

    /** Deletes every entry and the directory itself. */
    public synchronized void delete() throws IOException {
        File[] files = directory.listFiles();
        if (files != null) {
            for (File f : files) {
                if (!f.delete() && f.exists()) {
                    throw new IOException("cannot delete " + f);
                }
            }
        }
        directory.delete();
    }

    /**
     * Evicts whole files rather than entries, oldest modification time first. With maxSize 100 and
     * files of 60 bytes (oldest) and 50 bytes, the total of 110 is over the limit, so the 60-byte
     * file is deleted and 50 bytes remain. A file that fails to delete leaves the total unchanged,
     * and the loop moves on to the next file.
     */
    private synchronized void trimToSize() {
        File[] files = entryFiles();
        long size = 0;
        for (File f : files) {
            size += f.length();
        }
        if (size <= maxSize) {
            return;
        }
        Arrays.sort(files, Comparator.comparingLong(File::lastModified));
        for (File f : files) {
            if (size <= maxSize) {
                break;
            }
            long length = f.length();
            if (f.delete()) {
                size -= length;
            }
        }
    }

    private File[] entryFiles() {
        // Only value files count; the version file and uncommitted temporaries are skipped.
        File[] files = directory.listFiles(f -> f.isFile() && !f.getName().equals(VERSION_FILE) && !f.getName().endsWith(".tmp"));
        return files == null ? new File[0] : files;
    }

    private File valueFile(String key, int index) {
        return new File(directory, hash(key) + "." + index);
    }

    private static String hash(String key) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            // Falls back to the hex of String.hashCode when MD5 is unavailable, so the names still
            // depend only on the key.
            return Integer.toHexString(key.hashCode());
        }
    }

    private static String readText(File file) {
        if (!file.exists()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }

    private static void closeQuietly(InputStream in) {
        if (in != null) {
            try {
                in.close();
            } catch (IOException ignored) {
            }
        }
    }

    public final class Snapshot implements java.io.Closeable {
        private final InputStream[] streams;

        private Snapshot(InputStream[] streams) {
            this.streams = streams;
        }

        public InputStream getInputStream(int index) {
            return streams[index];
        }

        /**
         * Reads the stream from its current position to the end, so a second call on the same
         * index returns an empty string.
         */
        public String getString(int index) throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = streams[index].read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }

        @Override
        public void close() {
            for (InputStream in : streams) {
                closeQuietly(in);
            }
        }
    }

    /**
     * Values are written to hash.i.tmp files, so readers never see a half-written value; commit
     * renames them into place.
     */
    public final class Editor {
        private final String key;
        private final File[] temps;

        private Editor(String key) {
            this.key = key;
            this.temps = new File[valueCount];
            for (int i = 0; i < valueCount; i++) {
                temps[i] = new File(directory, hash(key) + "." + i + ".tmp");
            }
        }

        public OutputStream newOutputStream(int index) throws IOException {
            // Each call starts the temporary file over, and the caller must close the stream
            // before commit.
            return new FileOutputStream(temps[index]);
        }

        public void commit() throws IOException {
            synchronized (DiskLruCache.this) {
                // Only indexes that were written replace their value, and the others keep their
                // old one. A rename failure throws and leaves the indexes before it already
                // committed.
                for (int i = 0; i < valueCount; i++) {
                    File target = valueFile(key, i);
                    if (temps[i].exists()) {
                        target.delete();
                        if (!temps[i].renameTo(target)) {
                            throw new IOException("cannot commit " + target);
                        }
                    }
                }
                // Trimming after the commit keeps the directory within maxSize once the new values
                // are counted.
                trimToSize();
            }
        }

        public void abort() {
            // Removes only the temporaries; committed values stay.
            for (File f : temps) {
                f.delete();
            }
        }
    }
}
