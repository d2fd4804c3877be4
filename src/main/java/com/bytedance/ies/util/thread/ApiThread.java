/*
 * Defines a base task that is handed to one shared static queue: submit() gives each instance a
 * number from a global counter once, lazily starts the single ApiQueue on the first submission of
 * any task, then adds the task. compareTo orders tasks by priority and then by submission number.
 * Subclasses override run, isSerial and isCancellable. When PatchProxy reports a supported result,
 * the proxied methods return that result instead of running their own body.
 */
package com.bytedance.ies.util.thread;

import com.bytedance.common.utility.StringUtils;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.ies.util.thread.queue.ApiQueue;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class ApiThread implements Comparable, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static ApiQueue apiQueue = new ApiQueue();

    /**
     * Shared by all instances, so whichever submit wins the compare-and-set starts the queue, and
     * it starts only once.
     */
    private static AtomicBoolean queueStarted = new AtomicBoolean(false);

    private static AtomicInteger sequenceCounter = new AtomicInteger();

    /**
     * Set only by submit. It stays 0 for a task that was never submitted, so such a task sorts
     * before submitted tasks of the same priority.
     */
    private int sequence;

    private final String name;

    protected final AtomicBoolean submitted = new AtomicBoolean(false);

    protected final AtomicBoolean started = new AtomicBoolean(false);

    protected final Priority priority;

    public boolean isCancellable() {
        return false;
    }

    public boolean isSerial() {
        return false;
    }

    @Override
    public void run() {
    }

    @Override
    public int compareTo(Object other) {
        return comparePriority((ApiThread) other);
    }

    /**
     * A null or empty name falls back to the runtime subclass's simple name.
     */
    public ApiThread(String name, Priority priority) {
        this.priority = priority;
        if (StringUtils.isEmpty(name)) {
            name = getClass().getSimpleName();
        }
        this.name = name;
    }

    public boolean isStarted() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14455);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return this.started.get();
    }

    public String getName() {
        return this.name;
    }

    public final void submit() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14456).isSupported) {
            return;
        }
        // Only the first call on an instance gets past this check. Later calls are ignored, so a
        // task is numbered and queued once.
        if (this.submitted.compareAndSet(false, true)) {
            this.sequence = sequenceCounter.incrementAndGet();
            // The queue is started before this task is added.
            if (queueStarted.compareAndSet(false, true)) {
                apiQueue.start();
            }
            apiQueue.add(this);
        }
    }

    public Priority getPriority() {
        return this.priority;
    }

    public int comparePriority(ApiThread apiThread) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{apiThread}, this, changeQuickRedirect, false, 14457);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        Priority priority = getPriority();
        Priority otherPriority = apiThread.getPriority();
        if (priority == null) {
            priority = Priority.NORMAL;
        }
        if (otherPriority == null) {
            otherPriority = Priority.NORMAL;
        }
        // Same priority: earlier submissions first; otherwise higher priority first
        if (priority == otherPriority) {
            // Example: sequences 3 and 7 give 3 - 7 = -4, so the task with sequence 3 sorts first.
            return this.sequence - apiThread.sequence;
        }
        // Example: this HIGH (2) against other LOW (0) gives 0 - 2 = -2, so this task sorts ahead.
        // Null priorities were already mapped to NORMAL above.
        return otherPriority.ordinal() - priority.ordinal();
    }

    public enum Priority {
        LOW,
        NORMAL,
        HIGH,
        IMMEDIATE;

        public static ChangeQuickRedirect changeQuickRedirect;
    }
}
