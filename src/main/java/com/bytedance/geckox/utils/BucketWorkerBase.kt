/*
 * Base for runnables that carry one bucket task; the executor is held through a weak reference, so
 * a worker does not keep it reachable.
 */
package com.bytedance.geckox.utils

import java.lang.ref.WeakReference

/**
 * The work launched by [GeckoBucketExecutor]
 */
abstract class BucketWorkerBase(
    executor: GeckoBucketExecutor,
    private val task: GeckoBucketTask
) : Runnable {
    private val executorRef = WeakReference(executor)

    protected fun getTask(): GeckoBucketTask = task

    protected fun getExecutorRef(): WeakReference<GeckoBucketExecutor> = executorRef
}
