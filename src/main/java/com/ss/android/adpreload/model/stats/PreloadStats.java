/*
 * Holds a count and a timestamp for preload statistics, alongside concurrent integer-keyed maps of
 * counters and sorted time sets; instances can only be built inside the class.
 */
package com.ss.android.adpreload.model.stats;

import java.util.Map;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public final class PreloadStats {
    private int count;
    private Map<Integer, AtomicInteger> counters = new ConcurrentHashMap();
    private long timestamp;
    private Map<Integer, TreeSet<Long>> timeSets = new ConcurrentHashMap();

    private PreloadStats() {
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public int getCount() {
        return this.count;
    }
}
