/*
 * Runs queued upload works one at a time on a single-thread executor. enqueue adds an item and
 * starts a runner. The runner takes the first item whose position is -1, binds a Selectable
 * callback to it and resets it. When any callback fires, the item is removed and draining
 * restarts. When no pending item remains, the executor is shut down and the flag is cleared, so
 * the next enqueue builds a fresh executor. The lock on this object guards the list and the
 * executor.
 */
package com.ss.android.homed.pm_app_base.web.choose.upload

import com.ss.android.homed.pi_basemodel.aj.b.ItemView
import com.ss.android.homed.pi_basemodel.aj.b.Selectable
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

internal object UploadWorkQueue {

    private val uploadWorks by lazy {
        mutableListOf<ItemView>()
    }

    /**
     * The first executor is a scheduled one; ensureExecutor later replaces a missing or shut-down
     * executor with a plain single-thread executor.
     */
    private var executor: ExecutorService? = Executors.newSingleThreadScheduledExecutor()

    @Volatile
    private var draining = false

    @Synchronized
    fun enqueue(uploadWork: ItemView) {
        uploadWorks.add(uploadWork)
        startDraining()
    }

    @Synchronized
    fun dequeue(uploadWork: ItemView) {
        uploadWorks.remove(uploadWork)
    }

    @Synchronized
    private fun findPendingWork(): ItemView? {
        uploadWorks.forEach { work ->
            if (work.getPosition() == -1) {
                return work
            }
        }
        return null
    }

    @Synchronized
    private fun ensureExecutor() {
        val current = executor
        if (current == null || current.isShutdown) {
            executor = Executors.newSingleThreadExecutor()
        }
    }

    @Synchronized
    private fun shutdownExecutor() {
        executor?.shutdown()
        executor = null
    }

    @Synchronized
    private fun startDraining() {
        // The flag is checked and set under the lock, so enqueue and the callbacks rely on it to
        // avoid submitting a second runner.
        if (draining) {
            return
        }
        draining = true
        ensureExecutor()
        executor?.submit(QueueRunner)
    }

    private object QueueRunner : Runnable {
        override fun run() {
            val pull = synchronized(UploadWorkQueue) {
                val found = findPendingWork()
                if (found == null || found.getPosition() != -1) {
                    // Clearing both the executor and the flag here lets the next enqueue start a
                    // new runner.
                    shutdownExecutor()
                    draining = false
                    return
                }
                found
            }
            // Each callback clears the flag and drops the item. setChecked(false) does not restart
            // draining, so the remaining items wait for the next enqueue.
            pull.bind(object : Selectable{
                override fun select() {
                    draining = false
                    dequeue(pull)
                    startDraining()
                }

                override fun deselect() {
                    draining = false
                    dequeue(pull)
                    startDraining()
                }

                override fun setChecked(checked: Boolean) {
                    draining = false
                    dequeue(pull)
                    if (checked){
                        startDraining()
                    }
                }
            })
            // reset runs after bind, so a callback fired during reset already reaches the
            // listener.
            pull.reset()
        }
    }
}
