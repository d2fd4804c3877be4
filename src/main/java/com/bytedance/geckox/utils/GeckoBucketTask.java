package com.bytedance.geckox.utils;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * A task run by {@link GeckoBucketExecutor}: tasks of one bucket run one at a time, in their order
 * (1, 2, 3...); the status moves from Waiting to Running to Finished.
 */
public abstract class GeckoBucketTask implements Runnable {
    public enum Status {
        Waiting, Running, Finished
    }

    private final int bucket;
    private final int order;
    private final AtomicInteger status = new AtomicInteger(Status.Waiting.ordinal());

    public GeckoBucketTask(int bucket, int order) {
        this.bucket = bucket;
        this.order = order;
    }

    public int bucket() {
        return bucket;
    }

    public int order() {
        return order;
    }

    public AtomicInteger status() {
        return status;
    }

    @Override
    public String toString() {
        return "GeckoBucketTask(bucket=" + bucket + ", order=" + order + ")";
    }
}
