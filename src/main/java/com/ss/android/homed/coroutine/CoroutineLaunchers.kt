/*
 * Exposes CoroutineLauncher to Java callers; every method just forwards its arguments and adds no
 * logic of its own.
 */
package com.ss.android.homed.coroutine

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

object CoroutineLaunchers {

    /**
     * JvmStatic makes this callable as a static method, and JvmOverloads generates Java overloads
     * that leave out the trailing defaulted parameters.
     */
    @JvmStatic
    @JvmOverloads
    fun postDelayed(runnable: Runnable, delayTime: Long = 0, dispatcher: CoroutineDispatcher = Dispatchers.Default): Job {
        return CoroutineLauncher.postDelayed(runnable, delayTime, dispatcher)
    }

    @JvmStatic
    @JvmOverloads
    fun post(runnable: Runnable, dispatcher: CoroutineDispatcher = Dispatchers.Default): Job {
        return CoroutineLauncher.post(runnable, dispatcher)
    }

    @JvmStatic
    @JvmOverloads
    fun launch(dispatcher: CoroutineDispatcher = Dispatchers.Default, block: () -> Unit): Job {
        return CoroutineLauncher.launch(dispatcher, block)
    }
}
