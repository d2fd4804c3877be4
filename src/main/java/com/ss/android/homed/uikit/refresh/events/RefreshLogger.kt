/*
 * Receives plain string messages, split into error and debug severity.
 */
package com.ss.android.homed.uikit.refresh.events

interface RefreshLogger {
    fun logError(msg: String)
    fun logDebug(msg: String)
}
