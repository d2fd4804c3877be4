package com.bytedance.pia.core.api

import com.bytedance.pia.core.api.view.ViewHandler
import com.bytedance.pia.tracing.TraceEvent

interface PiaPlugin : ViewHandler {
    /**
     * Identifies the plugin; getIsEnabled reports whether it should run.
     */
    fun getName(): String

    fun getIsEnabled(): Boolean

    fun start()

    fun stop()

    fun onTraceEvent(traceEvent: TraceEvent)

    override fun release()
}
