package com.bytedance.geckox.utils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * A thread pool that runs bucket tasks through {@link GeckoBucketWorker}: the buckets running now,
 * the last order run per bucket and the tasks waiting their turn (guarded by the pending queue).
 */
public class GeckoBucketExecutor extends ThreadPoolExecutor {
    public final List<GeckoBucketTask> pendingQueue = new LinkedList<>();
    public final Set<Integer> runningBuckets = new HashSet<>();
    public final Map<Integer, Integer> lastExecutedOrders = new HashMap<>();

    public GeckoBucketExecutor(int poolSize, long keepAliveTime, TimeUnit unit, ThreadFactory threadFactory) {
        super(poolSize, poolSize, keepAliveTime, unit, new LinkedBlockingQueue<Runnable>(), threadFactory);
    }
}
