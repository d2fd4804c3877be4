/*
 * Holds two priority queues, one for serial tasks and one for parallel tasks, and a fixed number
 * of worker slots. start() replaces any running dispatcher and workers: the dispatcher is given
 * both queues, and each worker is given only the parallel queue. add() routes each task by its
 * serial flag and its priority. stop() quits the dispatcher and workers and clears the worker
 * slots.
 */
package com.bytedance.ies.util.thread.queue;

import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.concurrent.ThreadPoolHelper;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.ies.util.thread.ApiThread;

import java.util.concurrent.PriorityBlockingQueue;

public class ApiQueue {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final PriorityBlockingQueue<ApiThread> serialQueue;

    private final PriorityBlockingQueue<ApiThread> parallelQueue;

    private ApiDispatcher dispatcher;

    private ApiWorker[] workers;

    private volatile boolean started;

    /**
     * workerCount fixes how many workers start creates. A negative count fails here when the array
     * is built.
     */
    public ApiQueue(int workerCount) {
        this.serialQueue = new PriorityBlockingQueue<>();
        this.parallelQueue = new PriorityBlockingQueue<>();
        this.workers = new ApiWorker[workerCount];
    }

    public ApiQueue() {
        this(4);
    }

    public synchronized void add(ApiThread apiThread) {
        if (PatchProxy.proxy(new Object[]{apiThread}, this, changeQuickRedirect, false, 14472).isSupported) {
            return;
        }
        // Null tasks are ignored. The serial check comes first, so a serial task goes to the
        // serial queue even at IMMEDIATE priority.
        if (apiThread != null) {
            // Serial tasks go to the serial queue, immediate ones run on the shared pool
            if (apiThread.isSerial()) {
                this.serialQueue.add(apiThread);
            } else if (apiThread.getPriority() == ApiThread.Priority.IMMEDIATE) {
                ThreadPoolHelper.submitRunnable(apiThread);
            } else {
                this.parallelQueue.add(apiThread);
            }
            // The task stays queued even when the queue has not started; only a warning is logged.
            if (!this.started) {
                Logger.w("ApiQueue", "ApiQueue not started " + apiThread.getName());
            }
        }
    }

    public synchronized void start() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14473).isSupported) {
            return;
        }
        // Stopping first quits any earlier dispatcher and workers, so a second start does not
        // leave extra ones running.
        stop();
        this.dispatcher = new ApiDispatcher(this.serialQueue, this.parallelQueue);
        this.dispatcher.start();
        for (int i = 0; i < this.workers.length; i++) {
            ApiWorker apiWorker = new ApiWorker(this.parallelQueue);
            this.workers[i] = apiWorker;
            apiWorker.start();
        }
        // Set only after the dispatcher and all workers have been started.
        this.started = true;
    }

    public synchronized void stop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14474).isSupported) {
            return;
        }
        // Cleared before anything is quit, so tasks added from here on log the not-started
        // warning.
        this.started = false;
        if (this.dispatcher != null) {
            this.dispatcher.quit();
        }
        for (int i = 0; i < this.workers.length; i++) {
            if (this.workers[i] != null) {
                this.workers[i].quit();
                this.workers[i] = null;
            }
        }
    }
}
