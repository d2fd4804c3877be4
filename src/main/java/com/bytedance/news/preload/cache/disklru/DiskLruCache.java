/*
 * Keeps an in-memory index of each complete entry's byte length in access order, rebuilt from the
 * files when open runs. An edit writes key.i.tmp files through newSink. Commit renames them over
 * key.i, records the new length and evicts least recently used entries while the total is above
 * maxSize. Abort deletes the temporary files. Every public operation synchronizes on the cache,
 * and at most one Editor per key is open at a time.
 */
package com.bytedance.news.preload.cache.disklru;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okio.Sink;
import okio.Source;

/**
 * A size-bounded cache of entries on disk. Each entry has valueCount files (key.0, key.1, ...),
 * written through an Editor into temporary files and made visible together on commit. When the
 * files pass maxSize, the least recently used entries are removed.
 */
public final class DiskLruCache {
    private final DiskCacheConfig fileSystem;
    private final File directory;
    private final int valueCount;
    private final long maxSize;
    /**
     * Access-ordered map: each get or put moves a key to the end, so the first key is the least
     * recently used.
     */
    private final LinkedHashMap<String, Long> entries = new LinkedHashMap<>(0, 0.75f, true);
    /**
     * Keys with an open Editor; an entry stays here until commit or abortUnlessCommitted.
     */
    private final Map<String, Editor> editing = new LinkedHashMap<>();
    /**
     * Sum of the lengths in entries.
     */
    private long size;

    private DiskLruCache(DiskCacheConfig fileSystem, File directory, int valueCount, long maxSize) {
        this.fileSystem = fileSystem;
        this.directory = directory;
        this.valueCount = valueCount;
        this.maxSize = maxSize;
    }

    /** Opens the cache in directory, taking in the complete entries already there (oldest first). */
    public static DiskLruCache open(DiskCacheConfig fileSystem, File directory, int appVersion, int valueCount, long maxSize) {
        if (maxSize <= 0 || valueCount <= 0) {
            throw new IllegalArgumentException("maxSize and valueCount must be > 0");
        }
        DiskLruCache cache = new DiskLruCache(fileSystem, directory, valueCount, maxSize);
        cache.readDirectory();
        return cache;
    }

    private void readDirectory() {
        File[] files = directory.listFiles();
        if (files == null) {
            return;
        }
        List<File> firsts = new ArrayList<>();
        for (File file : files) {
            if (file.getName().endsWith(".tmp")) {
                // Temporary files left by an edit that never finished are deleted.
                file.delete();
            } else if (file.getName().endsWith(".0")) {
                firsts.add(file);
            }
        }
        // Oldest first, so the entry written longest ago becomes the least recently used.
        Collections.sort(firsts, (a, b) -> Long.compare(a.lastModified(), b.lastModified()));
        for (File first : firsts) {
            String name = first.getName();
            // Drops the two-character ".0" suffix.
            String key = name.substring(0, name.length() - 2);
            long length = 0;
            boolean complete = true;
            for (int i = 0; i < valueCount; i++) {
                File file = cleanFile(key, i);
                if (!file.exists()) {
                    complete = false;
                    break;
                }
                length += file.length();
            }
            // An entry missing any of its valueCount files is not indexed; its files stay on disk.
            // A size over maxSize is not trimmed here, because eviction runs only on commit.
            if (complete) {
                entries.put(key, length);
                size += length;
            }
        }
    }

    private File cleanFile(String key, int index) {
        return new File(directory, key + "." + index);
    }

    private File dirtyFile(String key, int index) {
        return new File(directory, key + "." + index + ".tmp");
    }

    /** The entry's values, or null when it is absent or being written for the first time. */
    public synchronized Snapshot get(String key) throws IOException {
        // This lookup also marks the key as most recently used.
        if (entries.get(key) == null) {
            return null;
        }
        Source[] sources = new Source[valueCount];
        try {
            for (int i = 0; i < valueCount; i++) {
                sources[i] = fileSystem.source(cleanFile(key, i));
            }
        } catch (IOException e) {
            // Closes whatever opened before the failure and reports the entry as missing.
            for (Source source : sources) {
                if (source != null) {
                    try {
                        source.close();
                    } catch (IOException ignored) {
                    }
                }
            }
            return null;
        }
        return new Snapshot(sources);
    }

    /** An editor for the entry, or null when another edit of it is in progress. */
    public synchronized Editor edit(String key) throws IOException {
        // No check against entries: an existing entry can be edited and is replaced only on
        // commit.
        if (editing.containsKey(key)) {
            return null;
        }
        Editor editor = new Editor(key);
        editing.put(key, editor);
        return editor;
    }

    public synchronized boolean remove(String key) throws IOException {
        Long length = entries.remove(key);
        if (length == null) {
            return false;
        }
        for (int i = 0; i < valueCount; i++) {
            fileSystem.delete(cleanFile(key, i));
        }
        size -= length;
        return true;
    }

    private synchronized void completeEdit(Editor editor, boolean success) throws IOException {
        editing.remove(editor.key);
        if (!success) {
            for (int i = 0; i < valueCount; i++) {
                // An aborted edit leaves any committed value of the key untouched.
                fileSystem.delete(dirtyFile(editor.key, i));
            }
            return;
        }
        Long old = entries.remove(editor.key);
        if (old != null) {
            size -= old;
        }
        long length = 0;
        for (int i = 0; i < valueCount; i++) {
            File dirty = dirtyFile(editor.key, i);
            File clean = cleanFile(editor.key, i);
            if (dirty.exists()) {
                // A written value replaces the committed one.
                fileSystem.rename(dirty, clean);
            } else if (!clean.exists()) {
                // A value neither written nor committed before becomes an empty file, so the entry
                // has all valueCount files and readDirectory counts it complete on reopening.
                fileSystem.sink(clean).close();
            }
            length += clean.length();
        }
        entries.put(editor.key, length);
        size += length;
        // Evicts from the least recently used end. With maxSize 100, A of 40 and B of 50,
        // committing C of 30 gives 120; removing A leaves 80. The new entry is the most recent, so
        // it goes last, but it is removed too if it alone exceeds maxSize.
        while (size > maxSize && !entries.isEmpty()) {
            remove(entries.keySet().iterator().next());
        }
    }

    /** The values of one entry, as sources the caller reads and closes. */
    public static final class Snapshot {
        private final Source[] sources;

        Snapshot(Source[] sources) {
            this.sources = sources;
        }

        public Source getSource(int index) {
            return sources[index];
        }
    }

    /** Writes the values of one entry; nothing is visible before commit. */
    public final class Editor {
        private final String key;
        private boolean done;

        Editor(String key) {
            this.key = key;
        }

        /**
         * Opens a sink on key.index.tmp; a second call for the same index writes that file again
         * from the start.
         */
        public Sink newSink(int index) throws IOException {
            synchronized (DiskLruCache.this) {
                if (done) {
                    throw new IllegalStateException("editor already closed");
                }
                return fileSystem.sink(dirtyFile(key, index));
            }
        }

        public void commit() throws IOException {
            synchronized (DiskLruCache.this) {
                // A second commit, or a commit after an abort, is an error.
                if (done) {
                    throw new IllegalStateException("editor already closed");
                }
                done = true;
                completeEdit(this, true);
            }
        }

        /**
         * Does nothing after commit; otherwise discards the edit and swallows the deletion's
         * IOException.
         */
        public void abortUnlessCommitted() {
            synchronized (DiskLruCache.this) {
                if (!done) {
                    done = true;
                    try {
                        completeEdit(this, false);
                    } catch (IOException ignored) {
                    }
                }
            }
        }
    }
}
