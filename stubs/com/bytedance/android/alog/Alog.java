// Stand-in for the ALog native logger (outside code): no native buffer or log files here; lines at or above the
// level go to android.util.Log when the console is enabled, and the counts the delegate asks for are kept in memory.
package com.bytedance.android.alog;

import android.util.Log;

import java.io.File;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Keeps counters only: each line at or above the level adds one to count and its tag plus message
 * length in chars to size, whether or not the console is on; after release every line is dropped;
 * trim zeroes size but not count; getRemainingSpace is maxFileSize minus size, never below 0.
 */
public class Alog {
    private static final AtomicLong NEXT_HANDLE = new AtomicLong(1);
    private static volatile long defaultHandle;

    private final long nativeHandle = NEXT_HANDLE.getAndIncrement();
    private final long maxFileSize;
    private volatile int level;
    private volatile int bufferLevel;
    private volatile boolean consoleEnabled = true;
    private volatile boolean released;
    private final AtomicLong count = new AtomicLong();
    private final AtomicLong size = new AtomicLong();

    public Alog() {
        this(2 * 1024 * 1024);
    }

    public Alog(long maxFileSize) {
        this.maxFileSize = maxFileSize;
    }

    public static void nativeSetDefaultInstance(long handle) {
        defaultHandle = handle;
    }

    public static long getDefaultInstanceHandle() {
        return defaultHandle;
    }

    public long getNativeHandle() {
        return nativeHandle;
    }

    public void release() {
        released = true;
    }

    public void log(int logLevel, String tag, String msg) {
        if (released || logLevel < level) {
            return;
        }
        count.incrementAndGet();
        size.addAndGet((tag == null ? 0 : tag.length()) + (msg == null ? 0 : msg.length()));
        if (consoleEnabled) {
            Log.println(toPriority(logLevel), tag, String.valueOf(msg));
        }
    }

    public void log(int logLevel, String tag, String msg, long beginTime, long endTime) {
        log(logLevel, tag, msg + " [" + beginTime + "-" + endTime + "]");
    }

    public void flush() {
    }

    public void trim() {
        size.set(0);
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setBufferLevel(int bufferLevel) {
        this.bufferLevel = bufferLevel;
    }

    public void setConsoleEnabled(boolean enabled) {
        this.consoleEnabled = enabled;
    }

    public File[] getLogFiles(String namePrefix, String extraInfo, long beginTime, long endTime) {
        return new File[0];
    }

    public HashMap<String, String> getLogInfo() {
        HashMap<String, String> info = new HashMap<>();
        info.put("level", String.valueOf(level));
        info.put("buffer_level", String.valueOf(bufferLevel));
        info.put("count", String.valueOf(count.get()));
        info.put("size", String.valueOf(size.get()));
        return info;
    }

    public String getDescription() {
        return "Alog(console=" + consoleEnabled + ", level=" + level + ")";
    }

    public long getCurrentSize() {
        return size.get();
    }

    public long getMaxFileSize() {
        return maxFileSize;
    }

    public long getRemainingSpace() {
        return Math.max(0, maxFileSize - size.get());
    }

    public long getCount() {
        return count.get();
    }

    /**
     * Levels 0 to 3 give VERBOSE, DEBUG, INFO and WARN; any other value, negatives included, gives
     * ERROR.
     */
    private static int toPriority(int logLevel) {
        switch (logLevel) {
            case 0:
                return Log.VERBOSE;
            case 1:
                return Log.DEBUG;
            case 2:
                return Log.INFO;
            case 3:
                return Log.WARN;
            default:
                return Log.ERROR;
        }
    }
}
