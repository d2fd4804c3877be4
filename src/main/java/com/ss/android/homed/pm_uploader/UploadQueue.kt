/*
 * Keeps a process-wide list of upload tasks and runs them taken from its head. enqueue posts a job
 * through CoroutineLaunchers that appends the task and then drains the list; each drain pass polls
 * the head, skips finished tasks, runs the rest and recurses until the list is empty. The list is
 * guarded by locking on itself, while ensureWorker and releaseWorker synchronize on the object to
 * create or close a single-thread dispatcher named UploadThread. Tasks run on the thread executing
 * the posted job; the dispatcher is only created and closed around that work.
 */
package com.ss.android.homed.pm_uploader

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.coroutine.CoroutineLaunchers
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.isActive
import kotlinx.coroutines.newSingleThreadContext

/**
 * 任务队列
 */

object UploadQueue {

    /**
     * Created lazily on first use; when PatchProxy handles it, the list it returns is used instead
     * of a new ArrayList.
     */
    private val pendingTasks: MutableList<UploadTask<Unit>> by lazy {
        PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 49658).run {
            if (isSupported) {
                return@lazy result as MutableList<UploadTask<Unit>>
            } else {
                return@lazy ArrayList<UploadTask<Unit>>()
            }
        }
    }

    @JvmField
    var changeQuickRedirect : ChangeQuickRedirect? = null
    private var worker: ExecutorCoroutineDispatcher? = null

    fun enqueue(uploadWork: UploadTask<Unit>) {
        if (PatchProxy.proxy(arrayOf<Any>(uploadWork), this, changeQuickRedirect, false, 49664).isSupported) {
            return
        }
        CoroutineLaunchers.post(Runnable {
            if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 49657).isSupported) {
                return@Runnable
            }
            // Adding under the list's own monitor matches pollTask, so concurrent enqueues and
            // polls never see a half-updated list.
            synchronized(getTasks()) {
                getTasks().add(uploadWork)
            }
            // Each enqueue starts its own drain; a drain that finds the list empty just releases
            // the worker.
            drainOnce()
        })
    }

    private fun getTasks(): MutableList<UploadTask<Unit>> {
        return PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 49659).run {
            if (isSupported) {
                result as MutableList<UploadTask<Unit>>
            } else {
                pendingTasks
            }
        }
    }

    private fun pollTask(): UploadTask<Unit>? {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 49661)
        if (result.isSupported) {
            return result.result as UploadTask<Unit>?
        }
        return synchronized(getTasks()) {
            val tasks = getTasks()
            // Removing index 0 hands tasks out in the order they were added; an empty list yields
            // null.
            if (tasks.isNotEmpty()) tasks.removeAt(0) else null
        }
    }

    @Synchronized
    private fun ensureWorker() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 49667).isSupported) {
            return
        }
        val current = worker
        // An existing dispatcher is kept only while it is still active; a missing or closed one is
        // replaced by a fresh single thread named UploadThread.
        worker = if (current != null && current.isActive) {
            current
        } else {
            newSingleThreadContext("UploadThread")
        }
    }

    @Synchronized
    private fun releaseWorker() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 49666).isSupported) {
            return
        }
        try {
            // If close throws, the error is swallowed and worker keeps its old reference, since
            // the assignment is skipped.
            worker?.close()
            worker = null
        } catch (throwable: Throwable) {
        }
    }

    private fun drainOnce() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 49663).isSupported) {
            return
        }
        ensureWorker()
        // the worker is closed once this step has finished
        worker?.use {
            try {
                val remove: UploadTask<Unit>? = pollTask()
                // A null poll means the queue is empty, which releases the worker and ends the
                // drain; a finished task is skipped and the drain moves on.
                if (remove == null) {
                    releaseWorker()
                } else if (remove.isFinished()) {
                    drainOnce()
                } else {
                    // run blocks this thread until the pipeline returns, and its result is
                    // ignored; the drain then recurses, so each further task is handled one call
                    // deeper.
                    remove.run()
                    drainOnce()
                }
            } catch (throwable: Throwable) {
                throwable.printStackTrace()
                drainOnce()
            }
        }
    }
}
