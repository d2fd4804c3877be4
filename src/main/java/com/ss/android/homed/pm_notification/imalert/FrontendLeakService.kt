package com.ss.android.homed.pm_notification.imalert

import android.os.Handler
import android.os.Looper

/**
 * The auto-hide timer of the IM alert windows: start posts the hide action on the main looper
 * after a quiet period, reset and stop drop a pending one.
 */
object FrontendLeakService {
    /** How long an alert stays up without a new message, in milliseconds. */
    private const val HIDE_DELAY_MS = 5000L

    private val handler = Handler(Looper.getMainLooper())
    private var pending: Runnable? = null

    fun start(hideAction: Runnable) {
        stop()
        pending = hideAction
        handler.postDelayed(hideAction, HIDE_DELAY_MS)
    }

    fun reset() {
        stop()
    }

    fun stop() {
        pending?.let { handler.removeCallbacks(it) }
        pending = null
    }
}
