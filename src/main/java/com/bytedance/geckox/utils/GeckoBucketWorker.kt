/*
 * Runs one bucket task and, when it ends, starts the next task allowed by bucket order. Building a
 * worker moves its task to Running, marks the bucket running and records the task's order as the
 * bucket's last executed one. After the task runs, the worker marks it Finished and frees the
 * bucket. Then, holding the pending queue's lock, it launches at most one waiting task: the first
 * one in an idle bucket whose order is one past that bucket's last order.
 */
package com.bytedance.geckox.utils

import com.bytedance.geckox.logger.GeckoLogger
import java.util.LinkedHashSet

/**
 * The work launched by [GeckoBucketExecutor], encapsulate
 * the similar code of first-time execution and triggered by
 * completion of pre-task.
 */
class GeckoBucketWorker(
    executor: GeckoBucketExecutor,
    task: GeckoBucketTask
) : BucketWorkerBase(executor, task) {
    init {
        // A status other than Waiting is only logged; the task is forced to Running either way.
        if (!task.status().compareAndSet(
                GeckoBucketTask.Status.Waiting.ordinal,
                GeckoBucketTask.Status.Running.ordinal
            )
        ) {
            GeckoLogger.debug(TAG) {
                "Status of task[$task] is incorrect, except ${GeckoBucketTask.Status.Waiting.name}"
            }
            task.status().set(GeckoBucketTask.Status.Running.ordinal)
        }
        GeckoLogger.debug(TAG) {
            val lastExecution = (executor.lastExecutedOrders[task.bucket()] ?: 0)
            "$task will be execution, " +
                    "transfer bucket(${task.bucket()}) from idle to running, " +
                    "update last execution from $lastExecution to ${task.order()}"
        }
        // While the bucket is listed here, the queue scan in run() skips it, until this task
        // finishes.
        executor.runningBuckets.add(task.bucket())
        executor.lastExecutedOrders[task.bucket()] = task.order()
    }

    override fun run() {
        GeckoLogger.debug(TAG) { "${getTask()} starting to run with ${Thread.currentThread()}" }
        try {
            getTask().run()
        } finally {
            // Runs even when the task throws; the status ends as Finished whether or not the swap
            // succeeds.
            if (!getTask().status().compareAndSet(
                    GeckoBucketTask.Status.Running.ordinal,
                    GeckoBucketTask.Status.Finished.ordinal
                )
            ) {
                GeckoLogger.debug(TAG) {
                    "Status of task[${getTask()}] is incorrect, " +
                            "except ${GeckoBucketTask.Status.Running.name}"
                }
                getTask().status().set(GeckoBucketTask.Status.Finished.ordinal)
            }
            // If the executor has been collected, no bucket is released and nothing is launched;
            // only a warning is logged.
            getExecutorRef().get()?.let { executor ->
                synchronized(executor.pendingQueue) {
                    GeckoLogger.debug(TAG) {
                        "${getTask()} finished, " +
                                "transfer bucket(${getTask().bucket()}) from running to idle"
                    }
                    executor.runningBuckets.remove(getTask().bucket())

                    var headTask: GeckoBucketTask? = null
                    val iterator = executor.pendingQueue.iterator()
                    // Buckets whose earliest waiting task in queue order is out of sequence; their
                    // later tasks are skipped in this pass so they cannot overtake it.
                    val skipPendingBuckets = LinkedHashSet<Any>()
                    while (iterator.hasNext()) {
                        val task = iterator.next()
                        // Tasks not in Waiting are dropped from the queue instead of being
                        // launched.
                        if (task.status().get() != GeckoBucketTask.Status.Waiting.ordinal) {
                            GeckoLogger.debug(TAG) {
                                "Find $task in incorrect status, " +
                                        "except ${GeckoBucketTask.Status.Waiting.name}, remove it."
                            }
                            iterator.remove()
                            continue
                        }
                        // A bucket with no recorded order counts as 0, so its first task must have
                        // order 1.
                        val lastExecutionOrder = executor.lastExecutedOrders[task.bucket()] ?: 0
                        if (skipPendingBuckets.contains(task.bucket())) {
                            GeckoLogger.debug(TAG) {
                                "Skip non-head task $task, " +
                                        "last execution one is $lastExecutionOrder"
                            }
                            continue
                        }
                        if (executor.runningBuckets.contains(task.bucket())) {
                            continue
                        }
                        // Example: last order 2, queue holds order 4 then order 3 of one bucket; 4
                        // - 2 = 2, so the bucket is skipped and order 3 waits too.
                        if (task.order() - lastExecutionOrder != 1) {
                            skipPendingBuckets.add(task.bucket())
                            GeckoLogger.debug(TAG) {
                                "Skip non-head task $task, " +
                                        "last execution one is $lastExecutionOrder"
                            }
                            continue
                        }
                        GeckoLogger.debug(TAG) {
                            "Find head task $task next to $lastExecutionOrder"
                        }
                        iterator.remove()
                        headTask = task
                        break
                    }

                    // The new worker is built under the lock, so its bucket is marked running
                    // before another finishing worker scans the queue.
                    if (headTask != null) {
                        executor.execute(GeckoBucketWorker(executor, headTask))
                    } else {
                        GeckoLogger.debug(TAG) {
                            "all bucket is running or finished, " +
                                    "running is ${executor.runningBuckets}, pending is ${executor.pendingQueue}"
                        }
                    }
                }
            } ?: GeckoLogger.warn(TAG) { "Lose reference of GeckoBucketExecutor!" }
        }
    }

    companion object {
        private const val TAG = "GeckoBucketExecutor"
    }
}
