/*
 * Times one activity after a session is armed. startTiming clears earlier results and stores a
 * nonzero start value, and the lifecycle callback, registered with AppLifecycleTracker's registry
 * when the timer is built, fills in the timestamps. The first activity paused after arming becomes
 * the tracked one; its created time is kept only if it was also the latest activity created, and
 * its stop time is recorded later. Resuming that activity clears the session, and isTimingFor
 * reports whether a captured activity still belongs to a given start value.
 */
package com.ss.android.homed.pm_ad.lifecyclemanager

import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import com.ss.android.homed.shell.appstate.ActivityLifecycleAdapter

/**
 * Records the created, paused and stopped times of the first activity paused after [startTiming].
 * Only active on Xiaomi devices.
 */
class ActivityTimer constructor(private val delegate: ActivityLifecycleAdapter? = null) {

    var trackedActivityHash = 0
    var createdUptime: Long = 0
    var stoppedUptime: Long = 0
    var pausedUptime: Long = 0
    private var pendingStart: Long = 0
    private var createdHash = 0
    private val isXiaomi =
        "Xiaomi".equals(Build.MANUFACTURER, ignoreCase = true)

    /**
     * A start value of 0 never arms a session, because hasPendingStart treats 0 as idle.
     */
    fun startTiming(cold: Long) {
        if (!isXiaomi) return
        clearState()
        this.pendingStart = cold
    }

    fun isTimingFor(start: Long): Boolean {
        return isXiaomi && pendingStart == start && trackedActivityHash != 0
    }

    private fun hasPendingStart(): Boolean {
        return isXiaomi && pendingStart != 0L
    }

    private fun clearState() {
        pendingStart = 0
        trackedActivityHash = 0
        createdUptime = 0
        stoppedUptime = 0
        pausedUptime = 0
    }

    private val callback = object : ActivityLifecycleAdapter() {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            // Activities created before the first pause are noted; the time is kept only for the one captured at pause.
            if (hasPendingStart() && trackedActivityHash == 0) {
                createdHash = activity.hashCode()
                createdUptime = SystemClock.uptimeMillis()
            }
        }

        override fun onActivityResumed(activity: Activity) {
            delegate?.onActivityResumed(activity)
            if (trackedActivityHash == activity.hashCode()) {
                clearState()
            }
        }

        override fun onActivityPaused(activity: Activity) {
            if (!hasPendingStart()) return
            if (trackedActivityHash == 0) {
                trackedActivityHash = activity.hashCode()
                // Example: A is created, then B is paused first. createdHash is A and the tracked
                // hash is B, so createdUptime is zeroed instead of reporting A's creation time.
                if (createdHash != trackedActivityHash) createdUptime = 0
                pausedUptime = SystemClock.uptimeMillis()
            }
        }

        override fun onActivityStopped(activity: Activity) {
            if (trackedActivityHash == activity.hashCode()) {
                stoppedUptime = SystemClock.uptimeMillis()
            }
        }
    }

    /**
     * This must stay below the callback declaration. Placed earlier, callback would still be null
     * when it runs, and addListener would skip it without error.
     */
    init {
        AppLifecycleTracker.ListenerRegistry.addListener(callback)
    }


    companion object
}
