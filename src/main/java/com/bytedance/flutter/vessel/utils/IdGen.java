package com.bytedance.flutter.vessel.utils;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Ids for the vessel's host tasks (uploads): one increasing sequence for the process, so image and
 * video uploads never share an id.
 */
public class IdGen {
    private static final IdGen sInstance = new IdGen();
    private final AtomicLong mNext = new AtomicLong(1);

    public static IdGen get() {
        return sInstance;
    }

    public long nextId() {
        return mNext.getAndIncrement();
    }
}
