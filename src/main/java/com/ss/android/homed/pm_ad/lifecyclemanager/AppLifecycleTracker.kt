/*
 * Receives activity lifecycle and foreground changes, and passes the started, resumed, paused and
 * stopped events on to adapters registered in the companion registry. The state lives in the
 * companion, so every instance shares it, and other code reads it through the getters.
 * onForeground sets startupPending, while onBackground clears it and stamps startUptime. Resume
 * and pause flip paused, and pause also stamps pauseUptime.
 */
package com.ss.android.homed.pm_ad.lifecyclemanager

import android.app.Activity
import android.os.SystemClock
import com.bytedance.common.utility.collection.c
import com.ss.android.homed.shell.appstate.ActivityLifecycleAdapter
import com.ss.android.homed.shell.appstate.ActivityStack2

class AppLifecycleTracker : ActivityLifecycleAdapter(), ActivityStack2.ForegroundListener {
    companion object ListenerRegistry {
        private var startupPending = false
        private var startUptime: Long = 0
        private var paused = false
        private var pauseUptime: Long = 0
        fun getStartupPending(): Boolean {
            return startupPending
        }

        fun getStartUptime(): Long {
            return startUptime
        }

        fun getPaused(): Boolean {
            return paused
        }

        fun getPauseUptime(): Long {
            return pauseUptime
        }

        /**
         * Created on the first addListener call or the first dispatched event, whichever comes
         * first.
         */
        private val listeners = lazy { c<ActivityLifecycleAdapter>() }

        fun addListener(adapter: ActivityLifecycleAdapter?) {
            adapter?.let { listeners.value.a(it) }
        }
    }

    override fun onBackground() {
        startupPending = false
        startUptime = SystemClock.uptimeMillis()
    }

    override fun onForeground(it: Boolean) {
        startupPending = true
    }

    override fun onActivityStarted(activity: Activity) {
        listeners.value.forEach { it.onActivityStarted(activity) }
    }

    override fun onActivityResumed(activity: Activity) {
        paused = false
        listeners.value.forEach { it.onActivityResumed(activity) }
    }

    override fun onActivityStopped(activity: Activity) {
        listeners.value.forEach { it.onActivityStopped(activity) }
    }

    /**
     * The flag and time are updated before the listeners run, so a listener that reads getPaused
     * or getPauseUptime sees this pause.
     */
    override fun onActivityPaused(activity: Activity) {
        paused = true
        pauseUptime = SystemClock.uptimeMillis()
        listeners.value.forEach { it.onActivityPaused(activity) }
    }
}
