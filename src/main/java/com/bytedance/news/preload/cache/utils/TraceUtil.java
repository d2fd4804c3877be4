package com.bytedance.news.preload.cache.utils;

import android.os.Trace;

/**
 * Marks sections of preload work in the system trace.
 */
public final class TraceUtil {
    private TraceUtil() {
    }

    public static void beginSection(String name) {
        Trace.beginSection(name);
    }

    public static void endSection() {
        Trace.endSection();
    }
}
