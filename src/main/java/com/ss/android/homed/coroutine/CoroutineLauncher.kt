/*
 * Starts fire-and-forget work on GlobalScope, so no caller's lifecycle owns the returned Job and
 * only whoever keeps it can cancel it; each method defaults to Dispatchers.Default.
 */
package com.ss.android.homed.coroutine

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

object CoroutineLauncher {

    fun postDelayed(runnable: Runnable, delayTime: Long = 0, dispatcher: CoroutineDispatcher = Dispatchers.Default): Job {
        return GlobalScope.launch(dispatcher) {
            // A zero or negative delay skips suspension, so the runnable runs as soon as the
            // dispatcher schedules it.
            if (delayTime > 0L) {
                delay(delayTime)
            }
            runnable.run()
        }
    }

    fun post(runnable: Runnable, dispatcher: CoroutineDispatcher = Dispatchers.Default): Job {
        return GlobalScope.launch(dispatcher) {
            runnable.run()
        }
    }

    fun launch(dispatcher: CoroutineDispatcher = Dispatchers.Default, block: () -> Unit): Job {
        return GlobalScope.launch(dispatcher) {
            block()
        }
    }
}
